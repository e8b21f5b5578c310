/*
 * Lets the user scan a QR code and sends its text to the view model to validate a smart TV token,
 * then shows the outcome in a dialog. A tap on the scan button first checks whether the code
 * scanner module is installed. If it is, scanning starts at once; otherwise an install request is
 * made and the inner listener follows its progress. During the install a download layout is shown
 * and the button is disabled. On completion they are restored and the scan starts, while failure
 * or cancellation restores them and shows an error. The view model's result hides the progress bar
 * and picks the dialog.
 */
package com.teltetia.ui.activity.smarttv

import android.os.Bundle
import android.view.View

import com.google.android.gms.common.moduleinstall.InstallStatusListener
import com.google.android.gms.common.moduleinstall.ModuleInstall
import com.google.android.gms.common.moduleinstall.ModuleInstallClient
import com.google.android.gms.common.moduleinstall.ModuleInstallRequest
import com.google.android.gms.common.moduleinstall.ModuleInstallStatusUpdate
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.codescanner.GmsBarcodeScanner
import com.google.mlkit.vision.codescanner.GmsBarcodeScannerOptions
import com.google.mlkit.vision.codescanner.GmsBarcodeScanning
import com.teltetia.R
import com.teltetia.databinding.ActivitySmartTvBinding
import com.teltetia.ui.BaseActivity

class SmartTvActivity : BaseActivity() {

    private lateinit var binding: ActivitySmartTvBinding
    private var viewModel = SmartTvViewModel()
    /**
     * Limits scanning to QR codes and is reused for the scanner built on tap and the one built
     * after an install.
     */
    private val options = GmsBarcodeScannerOptions.Builder()
        .setBarcodeFormats(
            Barcode.FORMAT_QR_CODE
        )
        .build()
    /**
     * Assigned on each button tap, and the install listener later unregisters itself from this
     * client.
     */
    private lateinit var moduleInstallClient: ModuleInstallClient
    /**
     * One listener instance is attached to every install request, so the same object can
     * unregister once a request ends.
     */
    val listener = ModuleInstallProgressListener()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySmartTvBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        bindView()
    }

    private fun bindView() {
        binding.scanQrCodeButton.setOnClickListener {
            // A new client and scanner are built on every tap, replacing the stored client that
            // the listener refers to.
            moduleInstallClient = ModuleInstall.getClient(this)
            val scanner = GmsBarcodeScanning.getClient(this, options)
            moduleInstallClient
                .areModulesAvailable(scanner)
                .addOnSuccessListener {
                    if (it.areModulesAvailable()) {
                        startScan(scanner)
                    } else {
                        val moduleInstallRequest =
                            ModuleInstallRequest.newBuilder()
                                .addApi(scanner)
                                .setListener(listener)
                                .build()
                        // Success of this task means the install request was accepted, not that
                        // the module is ready, so the layout stays until the listener reports a
                        // final state.
                        moduleInstallClient
                            .installModules(moduleInstallRequest)
                            .addOnSuccessListener { _ ->
                                binding.downloadLayout.visibility = View.VISIBLE
                                binding.scanQrCodeButton.isEnabled = false
                            }
                            .addOnFailureListener { _ ->
                                noticeDialogBuilder(
                                    getString(R.string.error_try_again),
                                    getString(R.string.close),
                                ).show()
                            }
                    }
                }
                .addOnFailureListener {
                    noticeDialogBuilder(
                        getString(R.string.error_try_again),
                        getString(R.string.close),
                    ).show()
                }
        }

        // Fires once the view model publishes a validation result for a scanned token.
        viewModel.validateTokenResult.observe(this) {
            binding.progressBar.visibility = View.GONE
            // True shows the success dialog, and false shows the token validation error.
            if (it!!) {
                noticeDialogBuilder(
                    getString(R.string.smart_tv_success),
                    getString(R.string.close),
                ).show()
            } else {
                noticeDialogBuilder(
                    getString(R.string.smart_tv_error_validating_token),
                    getString(R.string.close),
                ).show()
            }
        }
    }

    fun startScan(scanner: GmsBarcodeScanner) {
        scanner
            .startScan()
            .addOnSuccessListener { barcode ->
                barcode.rawValue?.let {
                    viewModel.validateSmartTvToken(it)
                    binding.progressBar.visibility = View.VISIBLE
                }
            }
            .addOnFailureListener {
                noticeDialogBuilder(
                    getString(R.string.smart_tv_error_reading_qr_code),
                    getString(R.string.close),
                ).show()
            }
    }

    /**
     * Acts only on final install states, and intermediate progress updates match neither branch
     * and change nothing.
     */
    inner class ModuleInstallProgressListener : InstallStatusListener {
        override fun onInstallStatusUpdated(update: ModuleInstallStatusUpdate) {
            if (update.installState == ModuleInstallStatusUpdate.InstallState.STATE_COMPLETED) {
                binding.downloadLayout.visibility = View.INVISIBLE
                binding.scanQrCodeButton.isEnabled = true
                // A new scanner is built here because the one from the button tap exists only
                // inside that handler.
                val scanner = GmsBarcodeScanning.getClient(this@SmartTvActivity, options)
                startScan(scanner)
                // Removing the listener after the install completes stops further callbacks for
                // this request.
                moduleInstallClient.unregisterListener(this)
            } else if (update.installState == ModuleInstallStatusUpdate.InstallState.STATE_FAILED ||
                update.installState == ModuleInstallStatusUpdate.InstallState.STATE_CANCELED
            ) {
                binding.downloadLayout.visibility = View.INVISIBLE
                binding.scanQrCodeButton.isEnabled = true
                noticeDialogBuilder(
                    getString(R.string.error_try_again),
                    getString(R.string.close),
                ).show()
                // Also removed after failure or cancellation, so a later tap registers the same
                // listener on a fresh request.
                moduleInstallClient.unregisterListener(this)
            }
        }
    }
}
