/*
 * Records a short video card with the device camera, lets the user preview it, and then either
 * returns the file to the caller or uploads it and creates a card for chosen recipients. onCreate
 * fills the recipient list from a guardian's children or from a meta request about a child's
 * guardians; only after that does handle wire the buttons, filter lists, camera listener and
 * recipient grid. The record button moves between countdown, recording and preview, tracked in
 * isRecording and isVideoPlaying. Sending compresses and uploads the file, and creation waits
 * until every started transfer completes.
 */
package com.teltetia.ui.activity.postalcard

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.GridView
import android.widget.ImageView
import android.widget.MediaController
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import android.widget.VideoView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.teltetia.R
import com.teltetia.data.model.Child
import com.teltetia.data.model.User
import com.teltetia.data.model.aws.AwsRole
import com.teltetia.global.TeltetiaApplication
import com.teltetia.service.AwsUploadingSystem
import com.teltetia.ui.activity.cgu.Role
import com.teltetia.ui.activity.events.model.Meta
import com.teltetia.ui.activity.events.model.MetaScopeDTO
import com.teltetia.ui.activity.relative.RelativeFragment
import com.teltetia.ui.adapter.FilterAdapter
import com.teltetia.ui.adapter.FrameFilterAdapter
import com.teltetia.ui.adapter.GridAdapter
import com.otaliastudios.cameraview.CameraException
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.CameraView
import com.otaliastudios.cameraview.PictureResult
import com.otaliastudios.cameraview.VideoResult
import com.otaliastudios.cameraview.controls.Facing
import com.otaliastudios.cameraview.controls.Mode
import com.otaliastudios.cameraview.filter.Filters
import com.sothree.slidinguppanel.SlidingUpPanelLayout

import java.io.File
import java.io.IOException
import java.util.Date

import net.steamcrafted.loadtoast.LoadToast

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import timber.log.Timber

class CreateVideoCardActivity : AppCompatActivity() {

    /**
     * Loading toast created by sendVideoCard; it stays null until the first send, so handleError
     * calls error() on it through a safe call.
     */
    private var lt: LoadToast? = null
    var recycler: RecyclerView? = null
    var adapter: FilterAdapter? = null
    private var frameFilterAdapter: FrameFilterAdapter? = null
    /**
     * filter and filter2 record which list the shared recycler shows, the colour filters or the
     * frames; each toggle clears the other flag, so at most one is marked active.
     */
    var filter: Boolean = false
    private var filter2: Boolean = false
    /**
     * isRecording and isVideoPlaying select what the record button does in cameraAction: stop the
     * video, discard the preview, or start the countdown.
     */
    var isRecording: Boolean = false
    private var isVideoPlaying: Boolean = false
    var filters: ImageView? = null
    private var filters2: ImageView? = null
    var fade: ImageView? = null
    var swich:ImageView? = null
    private var slidingLayout: SlidingUpPanelLayout? = null
    private var play:ImageView? = null
    var cam:ImageView? = null
    private var playlist: RelativeLayout? = null
    var background: RelativeLayout? = null
    var frame:ImageView? = null
    /**
     * timer is the four-second countdown before recording; realtimer shows the remaining recording
     * time and is cancelled in onVideoTaken.
     */
    var timer: CountDownTimer? = null
    var realtimer: CountDownTimer? = null
    /**
     * File of the last finished recording, set in onVideoTaken and read to preview it, to return
     * it in pro mode or to upload it.
     */
    var record: File? = null
    var start: TextView? = null
    var timertext: TextView? = null
    var send: TextView? = null
    /**
     * True while the front camera is selected; the switch button flips this flag and the camera
     * facing together.
     */
    private var front: Boolean = false
    var bottom: RelativeLayout? = null
    private var mp: MediaController? = null
    /**
     * Set when the launching intent carries the PRO extra; the send button then returns the file
     * instead of uploading, and onResume allows longer recordings.
     */
    private var isPro: Boolean = false
    var current: User? = null
    private lateinit var switch1: SwitchCompat
    /**
     * Public flag of the card, mirrored from switch1 and passed to createCp.
     */
    var publicb: Boolean = false
    /**
     * Holds the card creation request; its postalCardCreated value is observed in onCreate to
     * finish the screen or report failure.
     */
    var viewModel :PostalCardViewModel = PostalCardViewModel("")
    /**
     * Recipients offered in the grid: a guardian's children, or for a child the users returned by
     * the meta request, or one placeholder entry per guardian id.
     */
    var sharings:ArrayList<Child> = ArrayList()
    var gridadapter: GridAdapter? = null
    private var grud:GridView? =null
    /**
     * Maximum recording length in milliseconds, given both to the camera and to the on-screen
     * countdown; onResume sets 40000, or 180000 in pro mode.
     */
    var timerDuration:Int = 40000
    var camera:CameraView?=null
    /**
     * Media attachment id from the upload role response; it stays -1 until that response arrives
     * and is sent to createCp after the upload.
     */
    var currentMediaAttachmentId = -1

    private var videoView:VideoView?=null

    /**
     * Upload listener installed as AwsUploadingSystem.listener before each send; completion is
     * judged by comparing the sizes of two collections held by AwsUploadingSystem, not by a single
     * transfer id.
     */
    private val uploadTransferListener : TransferListener = object : TransferListener{
        override fun onStateChanged(id: Int, state: TransferState) {
            Timber.tag("transfertstate $id").d("$id state : ${state.name}")
            if (state == TransferState.COMPLETED)
                AwsUploadingSystem.UploadSucceded.add(id)
            Timber.tag("Remaining : ").d("${AwsUploadingSystem.UploadSucceded.size} / ${AwsUploadingSystem.UploadStart.size}")
            // Example: if one upload was started, the first COMPLETED state brings both sizes to 1
            // and the card is created. gridadapter is non-null here because sendVideoCard only
            // uploads after checking that the grid has a selection.
            if (AwsUploadingSystem.UploadSucceded.size == AwsUploadingSystem.UploadStart.size) {
                AwsUploadingSystem.uploadCompleted()
                viewModel.createCp(
                    currentMediaAttachmentId,
                    "Video",
                    publicb,
                    gridadapter!!.selected
                )
            }
        }

        override fun onProgressChanged(id: Int, bytesCurrent: Long, bytesTotal: Long) {
            Timber.tag("transfert"+id).d("$id transfer : $bytesCurrent on / $bytesTotal")
        }

        // Errors are logged and reported. The succeeded count then never reaches the started
        // count, so createCp is not called; handleError shows a retry message and fades the overlay.
        override fun onError(id: Int, exception: Exception) {
            Timber.tag("error ${id}").e(exception, "CreateVideoCardActivity - uploadTransferListener error")
            runOnUiThread { handleError() }
        }

    }

    /**
     * Binds the views and caps the camera's video length, then branches on the account role to
     * fill sharings. handle, which wires the remaining controls, runs at once for a guardian with
     * children and only from the meta callbacks for a child. The picture snapshot, mode setup and
     * creation observer at the end run in every case.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video)



        grud = findViewById(R.id.grud)
        current  = TeltetiaApplication.globalInstance.userManager.getCurrentAccount().user
        swich = findViewById(R.id.swich)
        switch1 = findViewById(R.id.switch1)
        camera = findViewById(R.id.cam)
        camera!!.setVideoMaxDuration(this.timerDuration)
        bottom = findViewById(R.id.bottom)
        start = findViewById(R.id.start)
        filters = findViewById(R.id.filters)
        filters2 = findViewById(R.id.filters2)
        fade = findViewById(R.id.fade)
        slidingLayout = findViewById(R.id.sliding_layout)
        slidingLayout!!.setTouchEnabled(false)
        play = findViewById(R.id.play)
        cam = findViewById(R.id.record)
        background = findViewById(R.id.background)
        play!!.visibility = View.INVISIBLE

        recycler = findViewById(R.id.recycler)
        recycler = findViewById(R.id.recycler)
        timertext = findViewById(R.id.timer)
        send = findViewById(R.id.send)

        // sharings is assigned the user's own children list by reference, so both names point to
        // the same list.
        if (current?.profile == Role.GUARDIAN && current?.children != null){
            sharings = this.current?.children!!
            handle()
        }
        else if (current?.profile == Role.CHILD){
            // The privacy switch is hidden for a child, so publicb keeps its false default for
            // them.
            switch1.visibility = View.GONE
            TeltetiaApplication.globalInstance.apiClient
                .getMeta(MetaScopeDTO(listOf(),listOf(),listOf(),
                    TeltetiaApplication.globalInstance.userManager.getCurrentAccount().userData?.user?.globalScope!!.guardianIds)).enqueue(
                object : Callback<Meta> {
                    override fun onResponse(call: Call<Meta>, response: Response<Meta>) {
                        // Both callbacks clear the list first, so entries from an earlier response
                        // never mix with new ones.
                        sharings.clear()
                        if (response.isSuccessful && response.body() != null) {
                            val meta: Meta = response.body() as Meta
                            meta.users.forEach { user ->
                                val child = Child(user.id,"${user.firstname} ${user.lastname}")
                                child.firstname = user.firstname
                                child.lastname = user.lastname
                                sharings.add(child)
                            }
                            handle()
                        }else {
                            // Fall back to the guardians of the child's scope
                            for(id:Int in TeltetiaApplication.globalInstance.userManager.currentAccount.userData?.user?.globalScope!!.guardianIds){
                                // Every guardian id is added first; handle() then runs once after
                                // the loop and sees all entries.
                                sharings.add(Child(id,"Mon proche"))
                            }
                            handle()
                        }
                    }

                    override fun onFailure(call: Call<Meta>, t: Throwable) {
                        sharings.clear()
                        for(id:Int in TeltetiaApplication.globalInstance.userManager.currentAccount.userData?.user?.globalScope!!.guardianIds){
                            sharings.add(Child(id,"Mon proche"))
                        }
                        handle()
                    }

                }
            )
        }

    }

     /**
      * Builds the editing UI once recipients are known. The send label becomes next when there are
      * recipients, so the first tap opens the recipient panel. The filter adapters are then
      * created and filled, and the camera controls and listener are attached. It must run after
      * sharings is filled, because initAdapters creates the grid only for a non-empty list.
      */
     private fun handle() {
        val act:CreateVideoCardActivity = this
         if (current != null && sharings.isNotEmpty()) {
             this.send!!.text = resources.getString(R.string.next)
         } else {
             this.send!!.text = resources.getString(R.string.send)
         }
        this.timertext!!.visibility = View.INVISIBLE
        this.send!!.visibility = View.INVISIBLE

        this.playlist = findViewById(R.id.playit)
        this.adapter = FilterAdapter(act, ArrayList(), camera)
        this.frameFilterAdapter = FrameFilterAdapter(act, ArrayList(),camera)
        this.recycler!!.layoutManager = LinearLayoutManager(act, RecyclerView.HORIZONTAL, false)
        this.recycler!!.adapter = adapter
        initAdapters()
        videoView = findViewById(R.id.videoView)
        mp = MediaController(act)
        videoView!!.setMediaController(mp)
        // In pro mode the recorded file's URI goes back to the caller with result code 721 and the
        // screen finishes; otherwise sendVideoCard handles both the next step and the send step.
        send!!.setOnClickListener({
            if (isPro) {
                val intent = Intent()
                intent.putExtra("video", Uri.fromFile(record).toString())
                this.setResult(721, intent)
                finish()
            }
            else sendVideoCard()
        })


        findViewById<ImageView>(R.id.back).setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        // Frame button: shows the frame list in the shared recycler, or hides it on a second tap,
        // after clearing the colour button's highlight and flag.
        filters2!!.setOnClickListener({
            filters!!.setColorFilter(ContextCompat.getColor(act, R.color.transparent))
            filter = false
            if (!filter2) {
                recycler!!.adapter = frameFilterAdapter
                recycler!!.visibility= View.VISIBLE
                filter2 = true
                YoYo.with(Techniques.SlideInUp)
                    .duration(300)
                    .repeat(0)
                    .playOn(recycler)
                this.filters2!!.setColorFilter(ContextCompat.getColor(act, R.color.primary))
            } else {
                this.filters2!!.setColorFilter(ContextCompat.getColor(act, R.color.transparent))
                filter2= false
                recycler!!.visibility=View.INVISIBLE
            }

        })

        // Colour-filter button: mirrors the frame button and swaps the recycler back to the filter
        // adapter.
        filters!!.setOnClickListener({
            filters2!!.setColorFilter(ContextCompat.getColor(act, R.color.transparent))
            filter2 = false
            if (!filter) {
                filter = true
                recycler!!.adapter = adapter
                recycler!!.visibility=View.VISIBLE
                YoYo.with(Techniques.SlideInUp)
                    .duration(300)
                    .repeat(0)
                    .playOn(recycler)
                this.filters!!.setColorFilter(ContextCompat.getColor(act, R.color.primary))
            } else {
                this.filters!!.setColorFilter(ContextCompat.getColor(act, R.color.transparent))
                filter= false
                recycler!!.visibility=View.INVISIBLE
            }

        })

        switch1.setOnCheckedChangeListener { buttonView, isChecked ->
            publicb = isChecked
            if(isChecked) switch1.text = getString(R.string.cpnoprivacy)
            else switch1.text = getString(R.string.cpprivacy)
        }

            // The record button and camera listener are attached here, so they exist only once
            // handle has run.
            this.cam!!.visibility = View.VISIBLE
            cameraAction()
            cameraListener()
        try {
            val intent = intent
            if (intent != null && "PRO" == intent.getStringExtra("PRO")) {
                isPro = true
            }

            var file: File? = null
            if (isPro) {
                val outputDir = File("${getExternalFilesDir(null)}/$packageName/")
                if (!outputDir.exists())
                    outputDir.mkdirs()

                file = File("${getExternalFilesDir(null)}/$packageName/${Date().time}.avi")
            }
            else file = File.createTempFile(Date().time.toString() +"", ".avi")
            // The IOException catch covers createTempFile and mkdirs-related file errors. No
            // recording starts here: the record button starts one, after its countdown.
        } catch (e: IOException) {
            e.printStackTrace()
        }


        // Any active filter is reset to NONE, and the camera is closed and reopened so the new
        // facing takes effect.
        swich!!.setOnClickListener({
            if (front) {
                camera!!.setFilter(Filters.NONE.newInstance())
                front = false
                this.camera!!.close()
                this.camera!!.facing = Facing.BACK
                this.camera!!.open() }
            else {
                this.camera!!.setFilter(Filters.NONE.newInstance())
                front = true
                this.camera!!.close()
                this.camera!!.facing = Facing.FRONT
                this.camera!!.open() }
        })

        // A picture snapshot is requested in PICTURE mode, and the camera is then left in VIDEO
        // mode for the later takeVideoSnapshot; onPictureTaken only logs the result.
        camera!!.mode = Mode.PICTURE
        camera!!.takePictureSnapshot()
        camera!!.mode = Mode.VIDEO


        // On success, the overlay fades out at 1000 ms and the screen finishes at 1500 ms.
        // RelativeFragment.refresh is set just before finish().
        viewModel.postalCardCreated.observe(this){isCreated->
            if(isCreated){
                Handler(Looper.getMainLooper()).postDelayed({
                    fade?.animate()?.setDuration(400)?.alpha(0.0f)?.start()
                }, 1000)
                Handler(Looper.getMainLooper()).postDelayed({
                    RelativeFragment.refresh = true
                    finish()
                }, 1500)
            }else{
                handleError()
            }
        }
    }

     /**
      * Shared failure path for transfer errors, role request failures and a false creation result.
      * It shows a retry toast and puts the loading toast, if one exists, into its error state.
      * After one second it fades the dim overlay back out if it is still visible.
      */
     private fun handleError(){
        Toast.makeText(this, getString(R.string.try_again), Toast.LENGTH_LONG).show()
        lt?.error()
        Handler(Looper.getMainLooper()).postDelayed({
            if (fade != null) {
                if (fade!!.alpha>0.0f)
                fade?.animate()?.setDuration(400)?.alpha(0.0f)?.start()
            }
        }, 1000)
    }

    /**
     * Fills the colour list with nine camera filters and the frame list with a plain View at
     * position 0, followed by four inflated frame_filter items. It then builds the recipient grid
     * and preselects one entry.
     */
    private fun initAdapters() {
        this.adapter!!.add(Filters.NONE.newInstance())
        this.adapter!!.add(Filters.CONTRAST.newInstance())
        this.adapter!!.add(Filters.FILL_LIGHT.newInstance())
        this.adapter!!.add(Filters.TEMPERATURE.newInstance())
        this.adapter!!.add(Filters.CROSS_PROCESS.newInstance())
        this.adapter!!.add(Filters.LOMOISH.newInstance())
        this.adapter!!.add(Filters.BLACK_AND_WHITE.newInstance())
        this.adapter!!.add(Filters.SEPIA.newInstance())
        this.adapter!!.add(Filters.TINT.newInstance())
        this.adapter!!.notifyDataSetChanged()

        val view =  View(this)
        this.frameFilterAdapter!!.add(view)

        var view2 = LayoutInflater.from(this).inflate(R.layout.frame_filter, null, true)
        view2.findViewById<ImageView>(R.id.image).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.f_ane))
        this.frameFilterAdapter!!.add(view2)
        view2 = LayoutInflater.from(this).inflate(R.layout.frame_filter, null, true)
        view2.findViewById<ImageView>(R.id.image).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.f_ani))
        this.frameFilterAdapter!!.add(view2)
        view2 = LayoutInflater.from(this).inflate(R.layout.frame_filter, null, true)
        view2.findViewById<ImageView>(R.id.image).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.f_ne))
        this.frameFilterAdapter!!.add(view2)
        view2 = LayoutInflater.from(this).inflate(R.layout.frame_filter, null, true)
        view2.findViewById<ImageView>(R.id.image).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.f_pe))
        this.frameFilterAdapter!!.add(view2)

        // The grid exists only when there are recipients. Without it, sendVideoCard treats the
        // selection as empty.
        if (current != null && sharings.isNotEmpty()) {
            gridadapter = GridAdapter(this, sharings)
        }

        if (grud != null && gridadapter != null) {
            grud!!.adapter = gridadapter
            // current is reloaded from the account before the preselected recipient is chosen.
            current  = TeltetiaApplication.globalInstance.userManager.getCurrentAccount().user
            if (current != null) {
                // Preselects the saved current child. If no child can be resolved, it falls back
                // to sharings at currentChildPos; an out-of-range index selects nothing.
                if (getCurrentChild() != null) gridadapter!!.addSelected(getCurrentChild()!!.id)
                else sharings.getOrNull(current!!.currentChildPos)?.let { gridadapter!!.addSelected(it.id) }
            }
        }
    }

    /**
     * Reads a saved position from a preferences file and key, both named child plus the user id,
     * defaulting to 0, and writes it into current.currentChildPos. For a guardian with children
     * whose index is in range, it returns the child at that position; otherwise it returns the
     * first child, or null if there are none. Example: three children with a stored 5 gives
     * children[0].
     */
    private fun getCurrentChild(): Child? {
        current?.let { current ->
            getSharedPreferences("child" + current.id, Context.MODE_PRIVATE)?.let { preferences ->
                val i: Int = preferences.getInt("child" + current.id,0)
                current.currentChildPos = i
            }
        }

        return if (current != null && current?.isGuardianAndHasChildren()!! && current?.children != null && current?.children!!.size > current?.currentChildPos!!) current?.children!![current?.currentChildPos!!]
        else if (current?.children != null && current?.children!!.size > 0)  current?.children!!.get(0)
        else null
    }

    /**
     * Only onVideoTaken drives the flow; the other callbacks just log. It restores the record
     * button, clears the timer label and passes the new file to playVideo.
     */
    private fun cameraListener() {
     this.camera!!.addCameraListener(object : CameraListener() {
         override fun onVideoTaken(result: VideoResult) {
             swich!!.visibility = View.VISIBLE
             Timber.tag("onVideoTaken").d("onVideoTaken")
             record = result.file
             cam!!.setImageDrawable(ContextCompat.getDrawable(this@CreateVideoCardActivity, R.drawable.rec_cam))
             start!!.text = ""
             timertext!!.visibility = View.INVISIBLE
             // realtimer is non-null here because startTiming runs before takeVideoSnapshot in the
             // countdown's onFinish.
             realtimer!!.cancel()
             YoYo.with(Techniques.BounceIn)
                 .duration(300)
                 .repeat(0)
                 .playOn(cam)
             cam!!.visibility = View.VISIBLE
             isRecording = false
             playVideo(record!!)
             if(swich != null) swich!!.visibility = View.VISIBLE
         }

         override fun onVideoRecordingStart() {
             super.onVideoRecordingStart()
             Timber.tag("onVideoRecordingStart").d("onVideoRecordingStart")
         }

         override fun onVideoRecordingEnd() {
             super.onVideoRecordingEnd()
             Timber.tag("onVideoRecordingEnd").d("onVideoRecordingEnd")
         }

         override fun onCameraError(exception: CameraException) {
             Timber.tag("onCameraError").e(exception)
         }

         override fun onCameraClosed() {
             Timber.tag("onCameraClosed").d("onCameraClosed")
         }

         override fun onPictureTaken(result: PictureResult) {
             Timber.tag("onPictureTaken").d("onPictureTaken")
         }

         override fun onOrientationChanged(orientation: Int) {}
     })
 }


    /**
     * Gives the record button three behaviours chosen by the state flags. While recording, a tap
     * stops the video. While a preview shows, it discards the preview and returns to the live
     * camera. Otherwise the button hides itself and a four-second countdown runs, ending by
     * starting a recording.
     */
    private fun cameraAction() {
        val act = this
        this.cam!!.setOnClickListener({
            if (isRecording){
                isRecording = false
                camera!!.stopVideo()
                timertext!!.visibility = View.INVISIBLE
            }
            else if (isVideoPlaying) {
                slidingLayout?.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
                playlist!!.visibility = View.INVISIBLE
                isVideoPlaying = false
                YoYo.with(Techniques.BounceIn)
                    .duration(300)
                    .repeat(0)
                    .playOn(cam)
                cam!!.setImageDrawable(ContextCompat.getDrawable(act, R.drawable.rec_cam))
                videoView!!.visibility = View.INVISIBLE
                camera!!.visibility = View.VISIBLE
                background!!.visibility = View.VISIBLE
                send!!.visibility = View.INVISIBLE
                // The label is reset from the child count: more than one child shows next,
                // otherwise send, so the upload starts without opening the recipient panel.
                if (current?.children?.size?:0 > 1) {
                    send!!.text = this.resources.getString(R.string.next)
                } else {
                    send!!.text = this.resources.getString(R.string.send)
                }
            }
            else{
                this.cam!!.visibility = View.INVISIBLE
                // Countdown before the recording starts
                this.timer = object : CountDownTimer(4000.toLong(), 1000) {
                    override fun onTick(l: Long) {
                        val second = l / 1000
                        // When a tick reports under one second left, onFinish is called directly
                        // and the timer is cancelled, so recording starts without waiting for the
                        // final interval.
                        if (second<1) {
                            timer!!.onFinish()
                            timer!!.cancel()
                        }else{
                            start!!.text = ""+second
                            YoYo.with(Techniques.BounceIn)
                                .duration(300)
                                .repeat(0)
                                .playOn(start)
                        }
                    }

                    override fun onFinish() {
                        if(swich != null && swich!!.visibility == View.VISIBLE) swich!!.visibility = View.INVISIBLE
                        cam!!.visibility = View.VISIBLE
                        YoYo.with(Techniques.BounceIn)
                            .duration(300)
                            .repeat(0)
                            .playOn(cam)
                        startTiming()
                        cam!!.setImageDrawable(ContextCompat.getDrawable(act, R.drawable.stop_cam))
                        try {
                            // Each recording gets a new temp file named from the current time;
                            // isRecording becomes true only if creating the file and starting the
                            // snapshot raise no IOException.
                            val file = File.createTempFile(Date().time.toString() +"", ".avi")
                            camera!!.takeVideoSnapshot(file)
                            isRecording = true
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }

                    }
                }.start()
            }

        })
    }


    /**
     * Two-step send keyed on the button label. With the next label, it expands the recipient panel
     * and switches the label to send. With the send label, it requires at least one selected
     * recipient, dims the screen, compresses the recording and starts the upload. The card itself
     * is created later by uploadTransferListener.
     */
    private fun sendVideoCard() {
        if(send!!.text == resources.getString(R.string.send)) {
            if ((gridadapter?.selected?.size ?: 0) <= 0) {
                Toast.makeText(getApplicationContext(), "Vous devez choisir au moins un destinataire", Toast.LENGTH_LONG).show();
            } else {
                lt = LoadToast(this)
                lt!!.setText(resources.getString(R.string.sending))
                lt!!.show()
                fade!!.animate().setDuration(400).alpha(0.7f).start()
                try {
                    val list: ArrayList<File> = ArrayList()
                    list.add(record!!)
                    // Only the first compressed file is uploaded, matching the single recording
                    // put in the list.
                    val compressFiles: ArrayList<File> = AwsUploadingSystem.CompressSystem(list)
                    AwsUploadingSystem.listener = uploadTransferListener
                    // Constructing AwsUploadingSystem issues the role request. Its callback
                    // supplies the AwsRole whose mediaAttachment id is kept for createCp, and that
                    // role is passed to Upload.
                    AwsUploadingSystem(
                        compressFiles,
                        object : Callback<AwsRole?> {
                            override fun onResponse(
                                call: Call<AwsRole?>,
                                response: Response<AwsRole?>
                            ) {
                                if (response.isSuccessful) {
                                    // A successful response with an empty body starts no upload
                                    // and shows no message, so the overlay stays dimmed.
                                    if (response.body() != null) {
                                        val role: AwsRole? = response.body()
                                        currentMediaAttachmentId = role!!.mediaAttachment.id
                                        AwsUploadingSystem.Upload(
                                            role,
                                            compressFiles[0],
                                            this@CreateVideoCardActivity.baseContext
                                        )
                                    }
                                } else {
                                    Timber.tag("UploadError")
                                        .e("${response.errorBody()} CreateVideoCardActivity - UploadError")
                                    // A failed response shows an error toast followed by
                                    // handleError's retry toast.
                                    Toast.makeText(
                                        this@CreateVideoCardActivity,
                                        getString(R.string.unexpected_error_format),
                                        Toast.LENGTH_LONG
                                    ).show()
                                    handleError()
                                }
                            }

                            override fun onFailure(call: Call<AwsRole?>, t: Throwable) {
                                Timber.tag("UploadFailure")
                                    .e(t, "CreateVideoCardActivity - UploadFailure")
                                Toast.makeText(
                                    this@CreateVideoCardActivity,
                                    getString(R.string.unexpected_error_format),
                                    Toast.LENGTH_LONG
                                ).show()
                                handleError()
                            }
                        }
                    )
                } catch (e: Exception) {
                }

                fade!!.animate().setDuration(400).alpha(0.7f).start()

            }
        }
        else{
            this.slidingLayout!!.panelState = SlidingUpPanelLayout.PanelState.EXPANDED
            this.send!!.text = resources.getString(R.string.send)
        }

    }

    /**
     * Runs the on-screen recording countdown over timerDuration. The label shows the whole seconds
     * left plus one, followed by :00. For example, a tick with 39500 ms left gives 39 and displays
     * 40:00, and a tick under one second shows 1:00. onFinish only hides the label.
     */
    fun startTiming(){
        this.timertext!!.text = "40:00"
        YoYo.with(Techniques.BounceIn)
            .duration(300)
            .repeat(0)
            .playOn(timertext)
        timertext!!.visibility = View.VISIBLE
        this.realtimer = object : CountDownTimer(this.timerDuration.toLong(), 1000) {
            override fun onTick(l: Long) {
                val second = l / 1000
                timertext!!.text = "${second+1}:00"
            }

            override fun onFinish() {
                timertext!!.visibility = View.INVISIBLE
            }
        }.start()
    }


    /**
     * Switches from the live camera to the preview. It shows the send button, hides the filter
     * list, marks the playing state and swaps the record icon for a close icon. The video starts
     * and is paused after 300 ms so a frame is visible. The playlist overlay replays it on tap and
     * reappears on completion, and the media controller is hidden after 100 ms.
     */
    fun playVideo(file: File) {
        send!!.visibility =View.VISIBLE
        recycler!!.visibility = View.INVISIBLE
        filters!!.setColorFilter(ContextCompat.getColor(this, R.color.transparent))
        isVideoPlaying = true
        YoYo.with(Techniques.BounceIn)
            .duration(300)
            .repeat(0)
            .playOn(send)
        cam!!.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.close_cam))
        YoYo.with(Techniques.BounceIn)
            .duration(300)
            .repeat(0)
            .playOn(cam)
        videoView!!.visibility = View.VISIBLE
        camera!!.visibility = View.INVISIBLE
        videoView!!.setVideoPath(file.path)
        this.videoView!!.setOnCompletionListener{
            playlist!!.visibility = View.VISIBLE
        }
        this.videoView!!.start()
        Handler(Looper.getMainLooper()).postDelayed({
            videoView!!.pause()
        }, 300)
        playlist!!.visibility = View.VISIBLE
        YoYo.with(Techniques.FadeIn)
            .duration(300)
            .repeat(0)
            .playOn(playlist)
        playlist!!.setOnClickListener {
            videoView!!.start()
            videoView!!.visibility = View.VISIBLE
            camera!!.visibility = View.INVISIBLE
            playlist!!.visibility = View.INVISIBLE
        }

        Handler(Looper.getMainLooper()).postDelayed({
            mp!!.hide()
        }, 100)

    }


    /**
     * Rereads the PRO extra and sets the back camera and the duration limit: 180000 ms with label
     * 180:00 in pro mode, or 40000 ms with 40:00 otherwise. It then opens the camera, so facing
     * returns to BACK on every resume.
     */
    override fun onResume() {
        super.onResume()
        val intent = intent
        if (intent != null && "PRO" == intent.getStringExtra("PRO")) {
            isPro = true
        }
        if (isPro) {
            this.camera!!.facing = Facing.BACK
            this.timerDuration = 180000
            this.camera!!.setVideoMaxDuration(this.timerDuration)
            this.timertext!!.text = "180:00"
        } else {
            this.camera!!.facing = Facing.BACK
            this.timerDuration = 40000
            this.camera!!.setVideoMaxDuration(this.timerDuration)
            this.timertext!!.text = "40:00"
        }
        camera!!.open()
    }

    /**
     * Releases the camera while the screen is in the background; onResume opens it again.
     */
    override fun onPause() {
        super.onPause()
        camera!!.close()
    }

    /**
     * Frees the camera view's resources when the screen is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        camera!!.destroy()
    }
}
