/*
 * Previews a postal card whose image and read-only message come from the launching intent, and
 * sends it to the recipients ticked in a grid. onCreate picks the recipients by profile: a
 * guardian's own children, or for a child the guardians fetched through getMeta, with placeholder
 * entries if that call fails; handle() then builds the grid, loads the image and wires the
 * observer and send button. Sending saves the shown bitmap as a JPEG, compresses it, asks for an
 * upload role and starts the upload. The transfer listener counts finished transfers in
 * AwsUploadingSystem's shared sets and, once they match the started ones, calls viewModel.createCp
 * with the attachment id saved from the role response; the postalCardCreated observer then fades
 * the overlay and redirects, or reports an error.
 */
package com.teltetia.ui.activity.postalcard

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.teltetia.R
import com.teltetia.data.model.Child
import com.teltetia.data.model.User
import com.teltetia.data.model.aws.AwsRole
import com.teltetia.databinding.ActivityPreviewPostalCardBinding
import com.teltetia.global.TeltetiaApplication
import com.teltetia.service.AwsUploadingSystem
import com.teltetia.ui.BaseActivity
import com.teltetia.ui.activity.MainActivity
import com.teltetia.ui.activity.cgu.Role
import com.teltetia.ui.activity.events.model.Meta
import com.teltetia.ui.activity.events.model.MetaScopeDTO
import com.teltetia.ui.activity.relative.RelativeFragment
import com.teltetia.ui.adapter.GridAdapter
import com.teltetia.util.UtilRedirectNewsfeed
import com.squareup.picasso.Picasso
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import net.steamcrafted.loadtoast.LoadToast
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

class PreviewPostalCardActivity : BaseActivity() {

	companion object{
		const val CHILD_SELECTED_KEY = "child"
	}

	private lateinit var binding : ActivityPreviewPostalCardBinding
    private var photoUrlList : ArrayList<String>? = null
    var current : User? = null
	private var lt: LoadToast? = null
	var adapter :  GridAdapter? = null
    /**
     * Stays -1 until the upload role response arrives; the transfer listener passes it to createCp
     * after the upload finishes.
     */
    var currentMediaAttachmentId = -1
	var viewModel = PostalCardViewModel("")
	/**
	 * Recipient list for child profiles, filled by the getMeta callbacks; guardians pass their own
	 * children list to handle instead.
	 */
	var sharings = arrayListOf<Child>()
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding = ActivityPreviewPostalCardBinding.inflate(layoutInflater)
		setContentView(binding.root)
		// Throws if the activity is started without extras; handle reads "text", "ressources" and
		// "images" from them.
		val extras = intent.extras!!
		setSupportActionBar(binding.toolbar)
		supportActionBar?.setDisplayHomeAsUpEnabled(true)
		supportActionBar?.setDisplayShowHomeEnabled(true)
		// Any failure is swallowed and current stays null, so neither profile branch runs and no
		// grid or send listener is set up.
		try{
			current = TeltetiaApplication.globalInstance.userManager.currentAccount.user
		}catch (e : Throwable){
		}


		current?.let {
			if(current?.profile == Role.GUARDIAN){


                // A guardian with null children never reaches handle, so the send button stays
                // without a listener.
                if(current?.children != null){
                    handle(current?.children!!,extras)
                }

			}
		}

		current?.let {
			if(current?.profile == Role.CHILD){
                binding.visibilitySwitch.visibility = View.GONE
                // Children cannot change visibility, so the switch's current checked state is sent
                // as the privacy flag unchanged.
                TeltetiaApplication.globalInstance.apiClient.getMeta(
                    MetaScopeDTO(
                        listOf(),
                        listOf(),
                        listOf(),
                        TeltetiaApplication.globalInstance.userManager.currentAccount.userData!!.user.globalScope.guardianIds))
                    .enqueue(object : Callback<Meta> {
                    override fun onResponse(call: Call<Meta>, response: Response<Meta>) {
                        // Cleared first so a response never appends to entries left from earlier.
                        sharings.clear()
                        if(response.isSuccessful && response.body() != null){
                            val body = response.body()
                            body!!.users.forEach {
                                val c = Child(it.id,"${it.firstname} ${it.lastname}")
                                c.firstname = it.firstname
                                c.lastname = it.lastname
                                sharings.add(c)
                            }
                            handle(sharings,extras)
                        }else{
                            // Fallback for an error status or empty body: one entry per guardian
                            // id labelled "Mon proche"; with no guardian ids, handle is not
                            // called.
                            TeltetiaApplication.globalInstance.userManager.currentAccount.userData!!.user.globalScope.guardianIds.forEach {
                               sharings.add(Child(it,"Mon proche"))
                            }
                            if(sharings.isNotEmpty()){
                                handle(sharings,extras)
                            }
                        }
                    }

                    override fun onFailure(call: Call<Meta>, t: Throwable) {
                        sharings.clear()
                        // Same placeholder fallback when the request itself fails.
                        TeltetiaApplication.globalInstance.userManager.currentAccount.userData!!.user.globalScope.guardianIds.forEach {
                            sharings.add(Child(it,"Mon proche"))
                        }
                        if(sharings.isNotEmpty()){
                            handle(sharings,extras)
                        }
                    }
                })
			}
		}



	}

	/**
	 * Sets up the screen once recipients are known; both the recipient grid and the send listener
	 * exist only after this runs.
	 */
	fun handle(sharings : ArrayList<Child>,bundle : Bundle){
        binding.visibilitySwitch.setOnCheckedChangeListener { compoundButton, b ->
            if(b){
                binding.visibilitySwitch.text = getString(R.string.cpnoprivacy)
            }else{
                binding.visibilitySwitch.text = getString(R.string.cpprivacy)
            }
        }
		// Read again without the try used in onCreate.
		current = TeltetiaApplication.globalInstance.userManager.currentAccount.user
		photoUrlList  = arrayListOf()
		adapter = GridAdapter(this@PreviewPostalCardActivity, sharings)
		binding.childGridView.adapter = adapter
		current?.let {
            // getCurrentChild runs first and also updates currentChildPos from preferences, so the
            // fallback below reads the saved position. Example: saved position 2 with two entries
            // in sharings gives getOrNull null and nothing is preselected.
            if(getCurrentChild() != null){
                adapter!!.addSelected(getCurrentChild()!!.id)
            }else{
                current?.let { it1 -> sharings.getOrNull(it1.currentChildPos)?.let { c -> adapter!!.addSelected(c.id.toString()) } }
            }

		}


		// With a single recipient the grid is hidden, but that recipient can still be preselected,
		// so sending works without a visible choice.
		if(sharings.size > 1){
			binding.childGridView.visibility = View.VISIBLE
		}else{
			binding.childGridView.visibility = View.GONE
		}

		// The message is display-only; its text is read back when the upload completes.
		binding.messageEditText.isCursorVisible = false
		binding.messageEditText.isLongClickable = false
		binding.messageEditText.isClickable = false
		binding.messageEditText.isFocusable = false
		binding.messageEditText.isSelected = false
		binding.messageEditText.setKeyListener(null)


		val text = bundle.getString("text")
		val ressource = bundle.getInt("ressources",0)
		val images = bundle.getString("images")
		// 0 is the default meaning no drawable resource was passed.
		if(ressource != 0) {
			val requestBuilder = Glide.with(this@PreviewPostalCardActivity).load(ressource).apply(
				RequestOptions().skipMemoryCache(true).diskCacheStrategy(
					DiskCacheStrategy.NONE).override(600,600).centerCrop()
					.placeholder(R.drawable.image_load))
			requestBuilder.into(binding.mainImage)
		}

		if(images != null) {

			// Values containing "http" load remotely through Picasso; anything else is treated as
			// a local file path and loaded through Glide at 600x600 without caching.
			if(images.contains("http")){
				val pic = Picasso.get().load(images).fit().centerCrop()
				pic.into(binding.mainImage)
			}else{
				val requestBuilder = Glide.with(this@PreviewPostalCardActivity).load(File(images)).apply(
					RequestOptions().skipMemoryCache(true).diskCacheStrategy(
						DiskCacheStrategy.NONE).override(600,600).centerCrop()
						.placeholder(R.drawable.image_load))
				requestBuilder.into(binding.mainImage)
			}



		}
		binding.messageEditText.setText(text)


		// true fades the overlay after 1000 ms and redirects after 1500 ms; false shows the retry
		// error. A null value throws at it!!.
		viewModel.postalCardCreated.observe(this){
			if(it!!) {
                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed({
					binding.fade.animate().setDuration(400).alpha(0F).start()
                }, 1000)

                val doValue = Handler(Looper.getMainLooper())
                doValue.postDelayed({

                    // Guardians and children both flag RelativeFragment for refresh and open the
                    // postal card section; any other profile goes to the news section without that
                    // flag.
                    current?.let { u ->
                        if(u.profile == Role.GUARDIAN){
                            RelativeFragment.refresh = true
                            UtilRedirectNewsfeed.goToMainActivity(this, MainActivity.MenuSection.POSTAL_CARD)
                        }else {
                            if(u.profile == Role.CHILD){
                                RelativeFragment.refresh = true
								UtilRedirectNewsfeed.goToMainActivity(this, MainActivity.MenuSection.POSTAL_CARD)
                            }else {
								UtilRedirectNewsfeed.goToMainActivity(this, MainActivity.MenuSection.NEWS)
                            }

                        }
                    }

                }, 1500)
            }else{
               handleError()
            }
        }

		binding.sendCardButton.setOnClickListener {
            sendCard()
        }



	}


	/**
	 * Shared failure path for the send flow; lt is null if sending never started, so only the
	 * toast appears. The overlay fades after 1 s only if it is still visible.
	 */
	private fun handleError() {
		Toast.makeText(this, getString(R.string.try_again), Toast.LENGTH_LONG).show()
		lt?.error()
		val handler = Handler(Looper.getMainLooper())
		handler.postDelayed({
			if(binding.fade.alpha > 0) {
				binding.fade.animate().setDuration(400).alpha(0F).start()
			}
		}, 1000)
	}


	/**
	 * Loads the saved child position from a preferences file and key both named "child<user id>",
	 * defaulting to 0, and stores it on current. Returns the child at that position for a guardian
	 * with children, else the first child, else null. Example: position 3 with two children falls
	 * through to children[0].
	 */
	private fun getCurrentChild() : Child?{

        current?.let {
            val sp: SharedPreferences = this.getSharedPreferences("child${it.id}",
                Context.MODE_PRIVATE
            )
            if(sp != null) {
                val pos = sp.getInt("child${it.id}",0)
                it.currentChildPos = pos
            }

        }

		current?.let {
			if(it.isGuardianAndHasChildren){
				if(it.children != null){
					if(it.children.size > it.currentChildPos){
						return it.children[it.currentChildPos]
					}
				}
			}
		}

		current?.let {
			if(it.children != null){
				if(it.children.size > 0)
					return it.children[0]
			}
		}

		return null
	}


	private fun sendCard() {
			// At least one recipient must be selected; otherwise only a toast is shown.
			if (adapter!!.selected.size > 0) {
				lt = LoadToast(this)
				lt?.setText(this@PreviewPostalCardActivity.resources.getString(R.string.sending))
				lt?.setTranslationY(100)
				lt?.show()
				binding.fade.animate().setDuration(400).alpha(0.7F).start()
				val drawable = binding.mainImage.drawable
				try {
					// The cast throws if the preview holds anything other than a BitmapDrawable,
					// for example while the placeholder is still shown; the catch below then
					// reports the error.
					val image = (drawable as BitmapDrawable).bitmap
					val file = createFileFromBitmap(image)
					val filesArray = arrayListOf<File>()
					filesArray.add(file)
					val filesArray2 = AwsUploadingSystem.CompressSystem(filesArray)
					// Set on the shared uploader before it starts, so transfer events reach this
					// activity's listener.
					AwsUploadingSystem.listener = uploadTransferListener
					AwsUploadingSystem(filesArray2, object : Callback<AwsRole> {
						override fun onResponse(call: Call<AwsRole>, response: Response<AwsRole>) {
							if (response.isSuccessful) {
								if (response.body() != null) {

									val awsRole = response.body()!!
									currentMediaAttachmentId = awsRole.mediaAttachment.id
									// Only the first compressed file is uploaded; the card itself
									// is created later by the transfer listener, not here.
									AwsUploadingSystem.Upload(
										awsRole,
										filesArray2[0],
										this@PreviewPostalCardActivity.baseContext
									)
								}
							} else {
								Toast.makeText(
									this@PreviewPostalCardActivity,
									getString(R.string.unexpected_error_format),
									Toast.LENGTH_LONG
								).show()
								Timber.tag("UploadFailure - sendCard()")
									.e("UploadFailure : " + response.errorBody())
								handleError()
							}
						}

						override fun onFailure(call: Call<AwsRole>, t: Throwable) {
							Timber.tag("UploadFailure - sendCard()").e(t)
							Toast.makeText(
								this@PreviewPostalCardActivity,
								getString(R.string.unexpected_error_format),
								Toast.LENGTH_LONG
							).show()
							handleError()
						}


					})

				} catch (e: Throwable) {
					Timber.tag("PreviewPC - sendCard()").e(e)
					handleError()
				}
			} else {
				Toast.makeText(this,getString(R.string.postal_card_select_one_recipient),Toast.LENGTH_LONG).show()
			}
		}


	/**
	 * Completes the send once every started transfer has finished, reading message, privacy and
	 * recipients from the UI at that moment.
	 */
	private val uploadTransferListener = object : TransferListener {

		override fun onStateChanged(id: Int, state: TransferState) {

			Timber.tag("transfertstate $id").d("$id state : ${state.name}")

			// Only COMPLETED transfers count; other states are logged and compared without
			// changing the count.
			if (state == TransferState.COMPLETED) {
				AwsUploadingSystem.UploadSucceded.add(id)
			}

			Timber.tag("REMAINING :").d("${AwsUploadingSystem.UploadSucceded.size} / ${AwsUploadingSystem.UploadStart.size}")

			// Example: with one started upload, its first COMPLETED event makes 1 == 1 and
			// triggers createCp.
			if (AwsUploadingSystem.UploadSucceded.size == AwsUploadingSystem.UploadStart.size) {
				AwsUploadingSystem.uploadCompleted()
				val message = binding.messageEditText.text.toString()
				val privacy = binding.visibilitySwitch.isChecked
				val childSelected = adapter!!.selected
				viewModel.createCp(
					currentMediaAttachmentId,
					message,
					privacy,
					childSelected
				)
			}
		}

		override fun onProgressChanged(id: Int, bytesCurrent: Long, bytesTotal: Long) {
			Timber.tag("transfer : $id")
				.d("transfer $id : $bytesCurrent bytes on / $bytesTotal bytes")
		}

		// Any transfer error takes the shared error path; the card is not created.
		override fun onError(id: Int, ex: Exception) {
			Timber.tag("PreviewPostalCardActivity").e(ex, "uploadTransferListener $id error ")
			handleError()
		}
	}




	/**
	 * Writes the bitmap as a JPEG at quality 90 under the app's external files directory plus a
	 * folder named after the package.
	 */
	private fun createFileFromBitmap(bitmap: Bitmap): File {

		val mediaStorageDir = File(
			"${getExternalFilesDir(null)}/${packageName}/"
		)
		if (!mediaStorageDir.exists()) {
			mediaStorageDir.mkdirs()
		}
		// Fixed name, so each send overwrites the previous file.
		val filename = "${getExternalFilesDir(null)}/${packageName}/seconds.jpg"
		val photo = File(filename)
		try {
			val out: OutputStream = FileOutputStream(photo)
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)
			out.close()
		} catch (e: java.lang.Exception) {
			// A write failure is only printed; the path is still returned and the upload continues
			// with whatever file exists there.
			e.printStackTrace()
		}

		return File(filename)

	}
}
