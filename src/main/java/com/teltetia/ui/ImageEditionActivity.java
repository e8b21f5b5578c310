/*
 * Hosts a photo editor screen that loads one image, named by the "image" intent extra as an http
 * URL or a local path, and lets the user rotate, crop, filter, adjust and overlay text or emoji
 * before saving. The decoded original is kept in bitmapMutable, and every edit rebuilds from
 * workingBitmap. ImageEditionToolsAdapter is shared with the PhotoEditor, the editor view, the
 * progress bar and the slider panel, and it renders filter, emoji and text choices. Tool buttons
 * switch the bottom area between a tools bar and one active tool, and back and save close that
 * tool first. A final save renders the editor to a bitmap, writes it as JPEG in a background task,
 * and returns its path as the activity result.
 */
package com.teltetia.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltetia.R;
import com.teltetia.ui.adapter.ImageEditionToolsAdapter;
import com.teltetia.util.BitmapUtil;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.zomato.photofilters.FilterPack;
import com.zomato.photofilters.imageprocessors.Filter;
import com.zomato.photofilters.imageprocessors.subfilters.BrightnessSubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.ContrastSubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.SaturationSubfilter;
import com.zomato.photofilters.utils.ThumbnailItem;
import com.zomato.photofilters.utils.ThumbnailsManager;

import ja.burhanrashid52.photoeditor.OnSaveBitmap;
import ja.burhanrashid52.photoeditor.PhotoEditor;
import ja.burhanrashid52.photoeditor.PhotoEditorView;
import ja.burhanrashid52.photoeditor.SaveSettings;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import net.steamcrafted.loadtoast.LoadToast;

import timber.log.Timber;

public class ImageEditionActivity extends AppCompatActivity implements SeekBar.OnSeekBarChangeListener{

    /**
     * The window token comes from the focused view, so nothing is hidden when no view in the
     * activity has focus.
     */
    public static void hideSoftKeyboard(Activity activity) {

        InputMethodManager inputMethodManager = (InputMethodManager)
                activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (activity.getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Returns a new bitmap rotated by the matrix, with filtering on; for 90 degrees width and
     * height swap, so an 800x600 source gives a 600x800 result and the source is left unchanged.
     */
    public static Bitmap rotate(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    PhotoEditor photoEditor;
    RecyclerView recycler;
    ImageView fade, save, back, send, emoji, text, filter;
    ImageView rotate, crop;
    ImageView undo, redo;
    ImageView clearBright, clearSatu, clearContr;
    ProgressBar progressBar11;
    ImageEditionToolsAdapter adapter;
    /**
     * Guards the final save: set true when a save starts, and reset only on failure, because
     * success finishes the activity.
     */
    Boolean isSaving;
    /**
     * Cache of filter previews, built the first time the filter tool opens and reused after that.
     */
    List<ThumbnailItem> thumbs;
    /**
     * Shared between save() and the save task so that either the failure callback or onPostExecute
     * can mark the same toast as success or error.
     */
    LoadToast lt;

    PhotoEditorView mPhotoEditorView;
    /**
     * The bitmap first decoded or downloaded; erase restores workingBitmap from it while the crop
     * view is showing.
     */
    Bitmap bitmapMutable;
    ArrayList<String> imagePath;
    String image;

    TextView erase;

    RadioButton r1, r2, r3, r4, r5, r6;

    LinearLayout palette;
    /**
     * Holds a color resource id, not a color value, so every use resolves it through
     * ContextCompat.getColor before drawing.
     */
    static Integer colorselected;
    EditText editText;
    RelativeLayout editLayout;

    /**
     * The current base image: rotate and crop replace it, and each filter or slider renders from a
     * copy of it rather than from the displayed image.
     */
    Bitmap workingBitmap;

    CropImageView cropImageView;
    LinearLayout tools;

    RelativeLayout seekbar;
    SeekBar seekBarBrightness, seekBarContrast, seekBarSaturation;

    static{
        // Loaded once at class initialisation, before any Filter from the photo filters package
        // processes pixels in this activity.
        System.loadLibrary("NativeImageProcessor");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_edition);
        // Views are bound first because the PhotoEditor builder below needs mPhotoEditorView.
        bindViews();
        isSaving = false;
        // Text defaults to white, which matches the r5 choice in clickGesture.
        colorselected = R.color.white;
        imagePath = new ArrayList<>();

        photoEditor = new PhotoEditor.Builder(ImageEditionActivity.this, mPhotoEditorView)
                .setPinchTextScalable(true)
                .build();

        // Three cases: no extra finishes at once; a value starting with "http", which also covers
        // "https", is downloaded off the main thread; anything else is decoded as a file path.
        image = getIntent().getStringExtra("image");
        if (image == null) {
            finish();
        } else if (image.startsWith("http")) {
            try {
                // The download is asynchronous, so workingBitmap and the adapter are only set
                // later in DownloadImage.onPostExecute.
                new DownloadImage().execute(image);
            } catch (Exception e) {
                Timber.tag("ImageEditionActivity").e(e, "image.startsWith(http)");
                finish();
            }
        } else {//local file path
            try {
                // The decode is synchronous, so the adapter is built here with the copy, before
                // onCreate returns.
                bitmapMutable = BitmapFactory.decodeFile(new File(image).getAbsolutePath());
                // If the file cannot be decoded, bitmapMutable is null and this line throws. The
                // catch logs and finishes the activity, so the null check below is never reached
                // for that case.
                workingBitmap = bitmapMutable.copy(bitmapMutable.getConfig(), true);
                initAdapter();
                if (workingBitmap == null) finish();
            } catch (Exception e) {
                Timber.tag("ImageEditionActivity").e(e, "image don't starts with(http)");
                finish();
            }
        }
        // On the http path the download has not finished yet, so this runs with whatever
        // workingBitmap holds at this moment.
        cropImageView.setImageBitmap(workingBitmap);
        clickGesture();
    }
    public void showCrop(){

        // Shows the spinner and hides the tools bar while the editor renders a flattened bitmap,
        // so the crop view receives the image with any text or emoji already on it.
        progressBar11.setVisibility(View.VISIBLE);
        tools.setVisibility(View.INVISIBLE);
        photoEditor.saveAsBitmap(new OnSaveBitmap() {
            @Override
            public void onBitmapReady(Bitmap saveBitmap) {
                // The crop view replaces the editor view here; save() later checks this visibility
                // to know it must apply a crop.
                cropImageView.setVisibility(View.VISIBLE);
                progressBar11.setVisibility(View.VISIBLE);
                mPhotoEditorView.setVisibility(View.GONE);
                progressBar11.setVisibility(View.INVISIBLE);
                cropImageView.setImageBitmap(saveBitmap);
            }

            @Override
            public void onFailure(Exception e) {

            }
        });
    }
    /**
     * Must run before anything that touches a view field, since every field here is only set by
     * findViewById.
     */
    public void bindViews(){
        fade = (ImageView) findViewById(R.id.fade);
        rotate = (ImageView) findViewById(R.id.rotate);
        crop = (ImageView) findViewById(R.id.crop);

        cropImageView = (CropImageView) findViewById(R.id.cropImageView);
        
        undo = (ImageView) findViewById(R.id.undo);
        redo = (ImageView) findViewById(R.id.redo);
        recycler = (RecyclerView) findViewById(R.id.recyclerView);
        text = (ImageView) findViewById(R.id.text);
        emoji = (ImageView) findViewById(R.id.emoji);
        filter = (ImageView) findViewById(R.id.filter);
        palette = (LinearLayout) findViewById(R.id.palette);
        editText = (EditText) findViewById(R.id.edit);
        mPhotoEditorView = (PhotoEditorView) findViewById(R.id.photoEditorView);
        editLayout = (RelativeLayout) findViewById(R.id.editLayout);
        send = (ImageView) findViewById(R.id.send);
        progressBar11 = (ProgressBar) findViewById(R.id.progressBar11);
        progressBar11.getIndeterminateDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        erase = (TextView) findViewById(R.id.erase);
        r1 = (RadioButton) findViewById(R.id.radioButton1);
        r2 = (RadioButton) findViewById(R.id.radioButton2);
        r3 = (RadioButton) findViewById(R.id.radioButton3);
        r4 = (RadioButton) findViewById(R.id.radioButton4);
        r5 = (RadioButton) findViewById(R.id.radioButton5);
        r6 = (RadioButton) findViewById(R.id.radioButton6);
        save = (ImageView) findViewById(R.id.save);
        back = (ImageView) findViewById(R.id.back);
        tools = (LinearLayout) findViewById(R.id.tools);
        back = (ImageView) findViewById(R.id.back);
        
        seekbar = (RelativeLayout) findViewById(R.id.seekbar);
        seekBarBrightness = (SeekBar) findViewById(R.id.seekbar_brightness);
        seekBarContrast = (SeekBar) findViewById(R.id.seekbar_contrast);
        seekBarSaturation = (SeekBar) findViewById(R.id.seekbar_saturation);
        // Slider ranges are chosen so their start points are neutral: brightness 100 maps to an
        // offset of 0, contrast 0 maps to a factor of 1.0, saturation 10 maps to 1.0.
        seekBarBrightness.setMax(200);
        seekBarBrightness.setProgress(100);

        seekBarContrast.setMax(10);
        seekBarContrast.setProgress(0);

        seekBarSaturation.setMax(30);
        seekBarSaturation.setProgress(10);

        // The activity listens to all three sliders and tells them apart by view id in
        // onStopTrackingTouch.
        seekBarBrightness.setOnSeekBarChangeListener(this);
        seekBarContrast.setOnSeekBarChangeListener(this);
        seekBarSaturation.setOnSeekBarChangeListener(this);
        seekBarSaturation.getProgressDrawable().setColorFilter(
                Color.WHITE, PorterDuff.Mode.SRC_IN);
        seekBarContrast.getProgressDrawable().setColorFilter(
                Color.WHITE, PorterDuff.Mode.SRC_IN);
        seekBarBrightness.getProgressDrawable().setColorFilter(
                Color.WHITE, PorterDuff.Mode.SRC_IN);

        clearBright = (ImageView) findViewById(R.id.clearBright);
        clearContr = (ImageView) findViewById(R.id.clearContrast);
        clearSatu = (ImageView) findViewById(R.id.clearSatu);
    }
    /**
     * Shows workingBitmap in the editor and builds a new horizontal tools adapter over it; called
     * only once a bitmap exists, either from onCreate or after a download.
     */
    public void initAdapter(){

        mPhotoEditorView.getSource().setImageBitmap(workingBitmap);
        
        recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        adapter = new ImageEditionToolsAdapter(this
                , workingBitmap, photoEditor, mPhotoEditorView, progressBar11, seekbar);
        recycler.setAdapter(adapter);
    }
    /**
     * Wires every button, radio and text action; called once from onCreate after the views are
     * bound.
     */
    public void clickGesture(){

        undo.setOnClickListener(v -> photoEditor.undo());

        redo.setOnClickListener(v -> photoEditor.redo());

        // Opens the crop mode: the bottom bar is set up first, then the tool list is hidden and
        // the flattened image is loaded into the crop view.
        crop.setOnClickListener(view -> {
            clear_bottom();
            recycler.setVisibility(View.INVISIBLE);
            showCrop();
        });

        // Each tap turns the base image 90 degrees clockwise, so four taps bring it back to the
        // start; filter previews already cached in thumbs are not rebuilt.
        rotate.setOnClickListener(view -> {
            workingBitmap= rotate(workingBitmap, 90);
            mPhotoEditorView.getSource().setImageBitmap(workingBitmap);
        });


        // Each of the six radios stores its color and then unchecks the other five, so they act as
        // one group.
        r1.setOnCheckedChangeListener((compoundButton, checked) -> {
            if(checked){
                colorselected = R.color.md_blue_500;
                editText.setTextColor(ContextCompat.getColor(ImageEditionActivity.this, colorselected));
                clearRadio(1);
            }
        });
        // Text is added on the keyboard Done action only when it is non-empty; returning false
        // lets the system also handle the action.
        editText.setOnEditorActionListener((textView, i, keyEvent) -> {
            if (i == EditorInfo.IME_ACTION_DONE){
                if(editText.getText().toString().length()>0){
                    photoEditor.addText(editText.getText().toString(), ContextCompat.getColor(ImageEditionActivity.this, colorselected));
                }
            }
            return false;
        });
        // The send button adds the same text as Done, hiding the keyboard first.
        send.setOnClickListener(view -> {
            ImageEditionActivity.hideSoftKeyboard(ImageEditionActivity.this);
            if(editText.getText().toString().length()>0){
                photoEditor.addText(editText.getText().toString(), ContextCompat.getColor(ImageEditionActivity.this, colorselected));
            }
        });

        r2.setOnCheckedChangeListener((compoundButton, checked) -> {
            if(checked){
                colorselected = R.color.md_pink_500;
                editText.setTextColor(ContextCompat.getColor(ImageEditionActivity.this, colorselected));
                clearRadio(2);
            }
        });

        r3.setOnCheckedChangeListener((compoundButton, checked) -> {
            if(checked){
                colorselected = R.color.md_indigo_500;
                editText.setTextColor(ContextCompat.getColor(ImageEditionActivity.this, colorselected));
                clearRadio(3);
            }
        });
        r4.setOnCheckedChangeListener((compoundButton, checked) -> {
            if(checked){
                colorselected = R.color.md_teal_500;
                editText.setTextColor(ContextCompat.getColor(ImageEditionActivity.this, colorselected));
                clearRadio(4);
            }
        });
        r5.setOnCheckedChangeListener((compoundButton, checked) -> {
            if(checked){
                colorselected = R.color.white;
                editText.setTextColor(ContextCompat.getColor(ImageEditionActivity.this, colorselected));
                clearRadio(5);
            }
        });
        r6.setOnCheckedChangeListener((compoundButton, checked) -> {
            if(checked){
                colorselected = R.color.black;
                editText.setTextColor(ContextCompat.getColor(ImageEditionActivity.this, colorselected));
                clearRadio(6);
            }
        });
        // The toolbar back and save buttons reuse the same logic as the menu.
        back.setOnClickListener(view -> backPressed());
        save.setOnClickListener(view -> save());
        filter.setOnClickListener(view -> {
            clear_bottom();
            addFilter();
        });

        // Opens text mode: focuses the input, asks for the keyboard, tells the adapter it is in
        // "text" mode and shows the input row and palette instead of the tool list.
        text.setOnClickListener(view -> {
            editText.requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            adapter.setType("text");
            clear_bottom();
            editLayout.setVisibility(View.VISIBLE);
            recycler.setVisibility(View.GONE);
            palette.setVisibility(View.VISIBLE);
        });

        emoji.setOnClickListener(view -> {
            clear_bottom();
            addImage();
        });
        clearBright.setOnClickListener(view -> resetControls("bright"));
        clearContr.setOnClickListener(view -> resetControls("contr"));
        clearSatu.setOnClickListener(view -> resetControls("sat"));
        // Erase undoes work at three levels: it removes the overlay views, reverts rotations and
        // crops to the original while the crop view is showing, and drops the slider adjustments
        // in filter mode.
        erase.setOnClickListener(view -> {
            if(photoEditor!=null) {
                photoEditor.clearAllViews();
            }
            if(cropImageView.getVisibility() == View.VISIBLE){
                // Points workingBitmap at the original itself, not a copy, so the next rotate or
                // crop starts from the decoded image again.
                workingBitmap =  bitmapMutable;
                adapter.updateDrawable(workingBitmap);
                mPhotoEditorView.getSource().setImageBitmap(workingBitmap);
                cropImageView.setImageBitmap(workingBitmap);
            }

            if(adapter!=null) {
                if (adapter.getType().equals("filter")) {
                    if(photoEditor!=null) {
                        mPhotoEditorView.getSource().setImageBitmap(workingBitmap);
                    }
                    resetControls("all-private");
                }
            }
        });
    }
    /**
     * Closes the active tool if one is open; only when the tools bar shows and the palette is
     * hidden does it leave the screen.
     */
    public void backPressed(){
        cropImageView.setVisibility(View.GONE);
        mPhotoEditorView.setVisibility(View.VISIBLE);
        if ( tools.getVisibility() == View.VISIBLE && palette.getVisibility()!= View.VISIBLE ){
            onBackPressed();
        }else {
            tools.setVisibility(View.VISIBLE);
            erase.setVisibility(View.INVISIBLE);
            redo.setVisibility(View.INVISIBLE);
            undo.setVisibility(View.INVISIBLE);
            recycler.setVisibility(View.GONE);
            palette.setVisibility(View.GONE);
            editLayout.setVisibility(View.GONE);
            seekbar.setVisibility(View.GONE);
            // In filter mode the preview is thrown away by restoring workingBitmap and clearing
            // the slider sub-filters; in other modes the overlay views are cleared instead.
            if (adapter.getType().equals("filter")) {
                resetControls("all-private");
                if(photoEditor!=null) {
                    mPhotoEditorView.getSource().setImageBitmap(workingBitmap);
                }
            }else {
                photoEditor.clearAllViews();
            }
        }
    }
    /**
     * Calling setChecked(false) fires the other radios' listeners, but they act only on checked
     * true, so this does not recurse.
     */
    public void clearRadio(int key){

        if (key!=1){
            r1.setChecked(false);
        }
        if (key!=2){
            r2.setChecked(false);
        }
        if (key!=3){
            r3.setChecked(false);
        }
        if (key!=4){
            r4.setChecked(false);
        }
        if (key!=5){
            r5.setChecked(false);
        }
        if (key!=6){
            r6.setChecked(false);
        }

    }
    /**
     * Switches from the tools bar to a single tool: the editor view shows, the tool list and
     * erase, undo and redo appear, and the crop, palette and text row are hidden.
     */
    public void clear_bottom(){
        mPhotoEditorView.setVisibility(View.VISIBLE);
        cropImageView.setVisibility(View.GONE);
        tools.setVisibility(View.GONE);
        palette.setVisibility(View.GONE);
        editLayout.setVisibility(View.GONE);
        recycler.setVisibility(View.VISIBLE);
        erase.setVisibility(View.VISIBLE);
        redo.setVisibility(View.VISIBLE);
        undo.setVisibility(View.VISIBLE);
    }
    /**
     * The file is written to app-private storage, so no storage permission is needed here.
     */
    public void save(){
        // Save has three stages. With the crop view showing, it applies the crop; with the tool
        // list open, it closes the tool; only from the plain tools bar does it write the file.
        if(cropImageView.getVisibility() == View.VISIBLE){

            // The cropped image is copied into a mutable bitmap so later filters and rotations can
            // work on it, then pushed to the adapter and both views.
            workingBitmap =  cropImageView.getCroppedImage().copy(cropImageView.getCroppedImage().getConfig(), true);
            adapter.updateDrawable(workingBitmap);
            mPhotoEditorView.getSource().setImageBitmap(workingBitmap);
            cropImageView.setImageBitmap(workingBitmap);
            backPressed();
            return;
        }
        if ( recycler.getVisibility() == View.VISIBLE){

            tools.setVisibility(View.VISIBLE);
            erase.setVisibility(View.INVISIBLE);
            redo.setVisibility(View.INVISIBLE);
            undo.setVisibility(View.INVISIBLE);
            recycler.setVisibility(View.GONE);
            palette.setVisibility(View.GONE);
            editLayout.setVisibility(View.GONE);
            seekbar.setVisibility(View.GONE);
        }else {
            // The path comes from the original "image" extra; it only gates the save and is never
            // used as the output location.
            String path = Uri.fromFile(new File(image)).getPath();

            // isSaving blocks a second save once one has started. It is set back to false when a
            // save fails.
            if (path == null || tools.getVisibility() != View.VISIBLE || isSaving) {

                tools.setVisibility(View.VISIBLE);
                erase.setVisibility(View.INVISIBLE);
                redo.setVisibility(View.INVISIBLE);
                undo.setVisibility(View.INVISIBLE);
                recycler.setVisibility(View.GONE);
                palette.setVisibility(View.GONE);
                editLayout.setVisibility(View.GONE);
                seekbar.setVisibility(View.GONE);
            } else {
                isSaving = true;

                // Views are kept after the render so the editor still shows the overlays if
                // writing the file fails.
                SaveSettings saveSettings = new SaveSettings.Builder()
                        .setClearViewsEnabled(false)
                        .setTransparencyEnabled(true)
                        .build();

                lt = new LoadToast(ImageEditionActivity.this);
                lt.setTranslationY(100);
                lt.setText("Sauvegarde...");
                lt.show();

                // The overlay fades to 0.7 during the save and fades back out one second after the
                // result arrives.
                fade.animate().setDuration(400).alpha(.7f).start();
                photoEditor.saveAsBitmap(saveSettings, new OnSaveBitmap() {
                    @Override
                    public void onBitmapReady(Bitmap saveBitmap) {
                        // The rendered bitmap is handed to the save task, which writes it off the
                        // main thread and recycles it afterwards.
                        new save(saveBitmap, ImageEditionActivity.this).execute();
                    }

                    @Override
                    public void onFailure(Exception e) {
                        Toast.makeText(ImageEditionActivity.this, "La création du fichier a échoué", Toast.LENGTH_LONG).show();
                        progressBar11.setVisibility(View.INVISIBLE);
                        isSaving = false;
                        lt.error();
                        new Handler(Looper.getMainLooper()).postDelayed(() -> fade.animate().setDuration(400).alpha(0f).start(), 1000);
                    }
                });
            }
        }

    }

    /**
     * The list is cleared and redrawn at once, so the old tool items vanish before any filter
     * previews are built.
     */
    public void addFilter(){
        adapter.clear();
        adapter.notifyDataSetChanged();
        if(thumbs == null) {
            // Previews come from a scaled copy made by BitmapUtil.resize with 400 and 320, so the
            // filters do not run on the full image.
            Bitmap mutableBitmap = workingBitmap.copy(workingBitmap.getConfig(), true);
            mutableBitmap = BitmapUtil.resize(mutableBitmap, 400, 320);
            ThumbnailsManager.clearThumbs();
            List<Filter> filters = FilterPack.getFilterPack(getApplicationContext());
            thumbs = new ArrayList<>();

            for(Filter filter:filters){
                ThumbnailItem thumb = new ThumbnailItem();
                thumb.filter = filter;
                // Each filter gets its own copy of the scaled bitmap, so one filter's output never
                // feeds into the next.
                thumb.image = filter.processFilter(mutableBitmap.copy(mutableBitmap.getConfig(), true));
                thumbs.add(thumb);

                HashMap<String, Object> _item = new HashMap<String, Object>();
                _item.put("filter", thumb);
                adapter.add(_item);
            }
        }else{
            // On later opens the cached previews are re-added as they are, so they still show the
            // image as it was when the filter tool was first opened.
            for(ThumbnailItem thum : thumbs){
                HashMap<String, Object> _item = new HashMap<>();
                _item.put("filter", thum);
                adapter.add(_item);
            }
            adapter.notifyDataSetChanged();
        }
    }
    /**
     * Fills the list with one item per emoji string from PhotoEditor, each stored under the
     * "emoji" key.
     */
    public void addImage(){
        adapter.clear();
        ArrayList<String> emojis = PhotoEditor.getEmojis(this);
        for (String str : emojis) {
            HashMap<String, Object> _item = new HashMap<>();
            _item.put("emoji", str);
            adapter.add(_item);
        }
    }
    /**
     * The home button leaves the screen; any other menu item runs save().
     */
    @Override public boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        save();
        return true;
    }

    /**
     * Request code 1 is the only one handled: the first entry of "SELECTED_PHOTOS" is loaded as a
     * drawable into the editor's source view.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                if (resultCode==RESULT_OK){
                    if(data!=null){
                        imagePath = data.getStringArrayListExtra("SELECTED_PHOTOS");
                        Drawable d = Drawable.createFromPath(imagePath.get(0));
                        mPhotoEditorView.getSource().setImageDrawable(d);
                    }
                }
                break;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }
    /**
     * "all" strips the three tagged sub-filters and re-renders the selected filter; "all-private"
     * only strips them, because its callers set the source image themselves; the three single keys
     * reset one slider and re-apply it.
     */
    public void resetControls(String key) {

        if("all".equals(key)){
            seekBarBrightness.setProgress(100);
            seekBarContrast.setProgress(0);
            seekBarSaturation.setProgress(10);
            if(adapter.getSelectedFilter()!=null) {
                adapter.getSelectedFilter().removeSubFilterWithTag("bright");
                adapter.getSelectedFilter().removeSubFilterWithTag("contrast");
                adapter.getSelectedFilter().removeSubFilterWithTag("saturation");
                adapter.executeFilter(adapter.getSelectedFilter(), mPhotoEditorView.getSource(), BitmapUtil.resize(workingBitmap.copy(workingBitmap.getConfig(), true), workingBitmap.getWidth(), workingBitmap.getHeight()));
            }
        }
        if("all-private".equals(key)){
            seekBarBrightness.setProgress(100);
            seekBarContrast.setProgress(0);
            seekBarSaturation.setProgress(10);
            if(adapter.getSelectedFilter()!=null) {
                adapter.getSelectedFilter().removeSubFilterWithTag("bright");
                adapter.getSelectedFilter().removeSubFilterWithTag("contrast");
                adapter.getSelectedFilter().removeSubFilterWithTag("saturation");
            }
        }
        if("bright".equals(key)){
            seekBarBrightness.setProgress(100);
            applyBrightChange();
        }
        if("contr".equals(key)){
            seekBarContrast.setProgress(0);
            applyContrastChange();
        }
        if("sat".equals(key)){
            seekBarSaturation.setProgress(10);
            applySatuChange();
        }

    }
    /**
     * Filters are applied only when the finger lifts, not on each progress change, so each drag
     * does one full-size render.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (seekBar.getId() == R.id.seekbar_brightness) applyBrightChange();
        if (seekBar.getId() == R.id.seekbar_contrast) applyContrastChange();
        if (seekBar.getId() == R.id.seekbar_saturation) applySatuChange();
    }
    /**
     * The adapter is given the current base first; nothing is rendered while it reports
     * isIsworking.
     */
    public void applyBrightChange(){
        adapter.updateDrawable(workingBitmap) ;
        if(!adapter.isIsworking()) {

            adapter.getSelectedFilter().removeSubFilterWithTag("bright");
            // Progress 0 to 200 becomes an offset of -100 to +100, so 150 gives +50 and 100 gives
            // none.
            BrightnessSubFilter b = new BrightnessSubFilter(seekBarBrightness.getProgress() - 100);
            b.setTag("bright");
            adapter.getSelectedFilter().addSubFilter(b);
            adapter.executeFilter(adapter.getSelectedFilter(), mPhotoEditorView.getSource(), BitmapUtil.resize(workingBitmap.copy(workingBitmap.getConfig(), true), workingBitmap.getWidth(), workingBitmap.getHeight()));
        }
    }
    public void applyContrastChange(){
        adapter.updateDrawable(workingBitmap) ;
        // The old "contrast" sub-filter is removed before the new one is added, so repeated drags
        // replace the adjustment rather than stack it.
        if(!adapter.isIsworking()) {

            adapter.getSelectedFilter().removeSubFilterWithTag("contrast");
            // Progress 0 to 10 becomes a factor of 1.0 to 2.0, so 5 gives 0.1 times 15, which is
            // 1.5.
            ContrastSubFilter c = new ContrastSubFilter(0.1f * (seekBarContrast.getProgress() + 10));
            c.setTag("contrast");
            adapter.getSelectedFilter().addSubFilter(c);
            adapter.executeFilter(adapter.getSelectedFilter(), mPhotoEditorView.getSource(), BitmapUtil.resize(workingBitmap.copy(workingBitmap.getConfig(), true), workingBitmap.getWidth(), workingBitmap.getHeight()));
        }
    }
    public void applySatuChange(){

        adapter.updateDrawable(workingBitmap) ;
        if(!adapter.isIsworking()) {
            adapter.getSelectedFilter().removeSubFilterWithTag("saturation");
            // Progress 0 to 30 becomes a factor of 0.0 to 3.0, so the default 10 gives 1.0 and 0
            // gives 0.0.
            SaturationSubfilter s = new SaturationSubfilter(0.1f * seekBarSaturation.getProgress());
            s.setTag("saturation");
            adapter.getSelectedFilter().addSubFilter(s);
            adapter.executeFilter(adapter.getSelectedFilter(), mPhotoEditorView.getSource(), BitmapUtil.resize(workingBitmap.copy(workingBitmap.getConfig(), true), workingBitmap.getWidth(), workingBitmap.getHeight()));
        }
    }
    /**
     * Writes the rendered bitmap to app storage in the background, then on the main thread either
     * reports failure or returns the file path to the caller.
     */
    public class save extends AsyncTask<Void, Void,Void> {

        Bitmap bitmap;
        Context context;
        File f;

        public save(Bitmap bitmap, Context context) {
            this.context = context;
            this.bitmap = bitmap;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            File dir = context.getFilesDir() ;
            // The file name is the current Date's toString with a ".jpg" suffix.
            File file = new File(dir, (new Date()) + ".jpg");
            try {
                FileOutputStream fOut = new FileOutputStream(file);
                // JPEG at quality 90, so any transparency in the render is not kept in the file.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fOut);
                fOut.close();
                // f is set only after the stream is closed, so a null f in onPostExecute means the
                // write failed.
                f = file;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
        @Override protected void onPostExecute(Void v) {
            super.onPostExecute(v);

            // The bitmap is recycled in both outcomes; it must not be drawn after this.
            bitmap.recycle();

            // On failure isSaving is cleared so the user can try again.
            if(f == null) {
                Toast.makeText(context, "La création du fichier a échoué", Toast.LENGTH_LONG).show();
                lt.error();
                isSaving = false;
                new Handler(Looper.getMainLooper()).postDelayed(() -> fade.animate().setDuration(400).alpha(0f).start(), 1000);
            } else {

                lt.success();
                new Handler(Looper.getMainLooper()).postDelayed(() -> fade.animate().setDuration(400).alpha(0f).start(), 1000);

                // The result is returned 1.5 seconds after success, leaving time for the success
                // toast and fade; the caller receives the file under the "path" extra.
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    progressBar11.setVisibility(View.INVISIBLE);
                    Intent intent = new Intent();
                    intent.putExtra("path", f.getPath());
                    setResult(RESULT_OK, intent);
                    finish();
                }, 1500);
            }
        }
    }
    /**
     * Fetches the image for http values of the "image" extra; any error leaves the result null.
     */
    private class DownloadImage extends AsyncTask<String, Void, Bitmap> {

        public DownloadImage() {}
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        @Override
        protected Bitmap doInBackground(String... URL) {

            // Only the first argument is used.
            String imageURL = URL[0];
            Bitmap bitmap = null;
            try {
                // Download Image from URL
                InputStream input = new java.net.URL(imageURL).openStream();
                // Decode Bitmap
                bitmap = BitmapFactory.decodeStream(input);
            } catch (Exception e) {

                e.printStackTrace();
            }
            return bitmap;
        }
        @Override
        protected void onPostExecute(Bitmap result) {
            try {
                // A null result makes the copy throw, and the catch then finishes the activity.
                bitmapMutable = result;
                workingBitmap = bitmapMutable.copy(bitmapMutable.getConfig(), true);
                initAdapter();
            } catch (Exception e) {
                finish();
            }
        }
    }
}
