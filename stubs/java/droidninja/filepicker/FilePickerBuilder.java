// Stand-in for the FilePicker library (not served by any registry): only the members this app calls.
package droidninja.filepicker;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Opens the system picker (ACTION_GET_CONTENT, optionally offering the camera) instead of the library's own
 * gallery. The picked content is copied into the cache directory and the fragment's onActivityResult gets
 * the copies' file paths under "SELECTED_PHOTOS", the key the app reads, as the library delivered them.
 */
public class FilePickerBuilder {

    private static final String KEY_SELECTED_PHOTOS = "SELECTED_PHOTOS";

    private int maxCount = Integer.MAX_VALUE;
    private final ArrayList<String> selectedFiles = new ArrayList<>();
    private boolean imagePicker = true;
    private boolean videoPicker;
    private boolean cameraSupport;

    public static FilePickerBuilder getInstance() {
        return new FilePickerBuilder();
    }

    public FilePickerBuilder setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    /** Files already chosen: they stay in the result and count towards the maximum. */
    public FilePickerBuilder setSelectedFiles(ArrayList<String> selectedFiles) {
        this.selectedFiles.clear();
        this.selectedFiles.addAll(selectedFiles);
        return this;
    }

    public FilePickerBuilder enableVideoPicker(boolean enable) {
        videoPicker = enable;
        return this;
    }

    public FilePickerBuilder enableImagePicker(boolean enable) {
        imagePicker = enable;
        return this;
    }

    public FilePickerBuilder enableCameraSupport(boolean enable) {
        cameraSupport = enable;
        return this;
    }

    /** The system picker is drawn by another app with its own theme, so there is nothing to apply this to. */
    public FilePickerBuilder setActivityTheme(int theme) {
        return this;
    }

    public void pickPhoto(Fragment fragment, int requestCode) {
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE);
        if (imagePicker && videoPicker) {
            pick.setType("*/*").putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        } else {
            pick.setType(videoPicker ? "video/*" : "image/*");
        }
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxCount - selectedFiles.size() > 1);
        Intent chooser = Intent.createChooser(pick, null);
        if (cameraSupport && imagePicker) {
            // Without EXTRA_OUTPUT the camera app returns a small Bitmap in the "data" extra.
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{new Intent(MediaStore.ACTION_IMAGE_CAPTURE)});
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        ActivityResultLauncher<Intent>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = fragment.requireActivity().getActivityResultRegistry().register(
                "droidninja.filepicker." + requestCode + "." + System.nanoTime(),
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    launcher[0].unregister();
                    if (!fragment.isAdded()) return;
                    Intent out = result.getData();
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        // Always an intent here: the app reads the extra without a null check.
                        out = new Intent().putStringArrayListExtra(KEY_SELECTED_PHOTOS,
                                collectPaths(fragment.requireContext(), result.getData()));
                    }
                    fragment.onActivityResult(requestCode, result.getResultCode(), out);
                });
        launcher[0].launch(chooser);
    }

    private ArrayList<String> collectPaths(Context context, Intent data) {
        ArrayList<String> paths = new ArrayList<>(selectedFiles);
        if (data == null) return paths;
        ArrayList<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                if (clip.getItemAt(i).getUri() != null) uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        File dir = new File(context.getCacheDir(), "filepicker");
        dir.mkdirs();
        for (Uri uri : uris) {
            // The system picker has no count limit, so picks past the maximum are dropped here;
            // the library's own gallery stops the user at the maximum.
            if (paths.size() >= maxCount) break;
            String type = context.getContentResolver().getType(uri);
            String ext = type != null ? MimeTypeMap.getSingleton().getExtensionFromMimeType(type) : null;
            File file = new File(dir, System.currentTimeMillis() + "_" + paths.size() + "." + (ext != null ? ext : "jpg"));
            try (InputStream in = context.getContentResolver().openInputStream(uri);
                 OutputStream os = new FileOutputStream(file)) {
                if (in == null) throw new IOException("No content at " + uri);
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) os.write(buffer, 0, n);
                paths.add(file.getAbsolutePath());
            } catch (IOException | SecurityException e) {
                file.delete();
            }
        }
        Object thumbnail = data.getExtras() != null ? data.getExtras().get("data") : null;
        // Only the camera's small thumbnail is saved here, while the library has the camera write
        // the full-size photo to a file.
        if (uris.isEmpty() && thumbnail instanceof Bitmap && paths.size() < maxCount) {
            File file = new File(dir, System.currentTimeMillis() + "_camera.jpg");
            try (OutputStream os = new FileOutputStream(file)) {
                ((Bitmap) thumbnail).compress(Bitmap.CompressFormat.JPEG, 95, os);
                paths.add(file.getAbsolutePath());
            } catch (IOException e) {
                file.delete();
            }
        }
        return paths;
    }
}
