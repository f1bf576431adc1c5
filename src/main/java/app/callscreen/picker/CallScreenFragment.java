/*
 * Keeps a folder of images in app-private storage and shows them as a two-column grid. The user
 * can add images from the gallery, select rows and delete them, and the row whose name matches the
 * saved call-screen preference is marked. State is shared through static fields: the item list,
 * the selection list, the selection flags, the image folder and the last picked name. The nested
 * AsyncTasks and the inner adapter read these fields directly. onViewCreated must run first, since
 * it creates the selection list, the folder and the item list, and onResume then builds the
 * adapter over that same list. An added image reaches the list either as a file copy (API 28 and
 * below) or as a rotated JPEG written by SaveImageTask (newer API); a deletion goes through a
 * confirmation dialog and DeleteFilesTask.
 */
package app.callscreen.picker;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.exifinterface.media.ExifInterface;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.ZenlaBex.ActivityZenlaBex;
import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;

import app.zenlabex.model.FileInfo;
import app.zenlabex.model.GifItem;
import app.ui.binding.CardScreenViews;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Iterator;

public class CallScreenFragment extends Fragment implements ActivityZenlaBex.ScreenCallback {

    /**
     * File path of the picked image, resolved through the media store DATA column on the API 28
     * and below path.
     */
    public File sourceFile;
    /**
     * Copy target inside imageDir with the picked file's own name; the Glide callback reads it
     * later to build the new list item.
     */
    public File pendingFile;
    public CallScreenAdapter adapter;
    /**
     * Listing of imageDir, rebuilt in onViewCreated. The adapter is given this same list object in
     * onResume, so code that edits it in place (clear/addAll) stays visible to the adapter, while
     * reassigning it does not until the next onResume.
     */
    public static ArrayList<GifItem> savedItems;
    public SharedPreferences prefs;
    public View rootView;
    public CardScreenViews binding;
    public Uri sourceUri;
    public Context context;
    /**
     * Rows chosen for deletion; only each entry's name is read, to build the file path in
     * DeleteFilesTask. Created empty in onViewCreated.
     */
    public static ArrayList<GifItem> selectedItems;
    /**
     * 0 means the next tap on the select-all text selects everything, 1 means it unselects. The
     * click handler moves it with ++/--; back press and an emptied list reset it to 0.
     */
    public int selectAllState = 0;
    /**
     * Read by the adapter on every bind to force all ticks on.
     */
    public static boolean allSelected = false;
    /**
     * While true, handleBackPress leaves selection mode instead of finishing the activity, and
     * updateViewVisibility shows the select-all text.
     */
    public static boolean selectionMode = false;
    /**
     * The adapter shows a tick mark on every row only while this is true.
     */
    public static boolean selectionVisible = false;
    /**
     * Static so the static background tasks can build paths inside the folder without a fragment
     * reference.
     */
    public static File imageDir;

    public File[] imageFiles;
    /**
     * Rotation taken from the EXIF orientation of the last image picked on the newer-API path: 0,
     * 90, 180 or 270.
     */
    public static float rotationDegrees = 0.0f;
    public Bitmap bitmap;
    /**
     * Display name of the last image picked on the newer-API path. SaveImageTask uses it as the
     * file name, both when writing and when building the list item, so it must be set before
     * saveBitmap runs.
     */
    public static String currentImageName;
    public SelectAllTask selectAllTask;
    public DeleteFilesTask deleteTask;
    public AlertDialog dialog;
    public AlertDialog.Builder dialogBuilder;

    /**
     * Fills or empties the shared selection list off the main thread, then refreshes the grid on
     * the main thread.
     */
    public static class SelectAllTask extends AsyncTask<Void, Void, Void> {

        public CallScreenAdapter adapter;
        public boolean select;

        public SelectAllTask(CallScreenFragment callScreenFragment, CallScreenAdapter callScreenAdapter, boolean select) {
            new WeakReference<>(callScreenFragment);
            this.adapter = callScreenAdapter;
            this.select = select;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Adds one name-only copy per saved item. For example, three saved images give three
            // entries. The caller clears the list before starting the task, so repeated select-all
            // taps do not stack duplicates.
            if (select) {
                for (GifItem gifItem : savedItems) {
                    GifItem selectedItem = new GifItem();
                    selectedItem.name = gifItem.name;
                    selectedItems.add(selectedItem);
                }
            } else {
                selectedItems.clear();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Runs on the main thread, so rows rebind and pick up the tick state set by the
            // caller.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Deletes the files named in selectedItems and removes their rows. The context, views and
     * fragment are held through weak references so a pending task does not keep them from being
     * collected. When the list ends up empty, the task resets the screen to its empty state.
     */
    public static class DeleteFilesTask extends AsyncTask<Void, Void, Void> {
        public final WeakReference<Context> contextRef;
        public final WeakReference<CardView> cardRef;
        public final WeakReference<LinearLayout> layoutRef;
        public final WeakReference<TextView> selectAllRef;
        public final WeakReference<TextView> selectAllTextRef;
        public final WeakReference<CallScreenFragment> fragmentRef;
        public ProgressDialog progressDialog;
        public CallScreenAdapter adapter;
        // A copy of savedItems for the background pass; onPostExecute puts it back on the main
        // thread, where the adapter reads the list.
        public ArrayList<GifItem> remaining;

        public DeleteFilesTask(WeakReference<Context> contextRef,
                        WeakReference<CallScreenFragment> fragmentRef,
                        WeakReference<CardView> cardRef,
                        WeakReference<LinearLayout> layoutRef,
                        WeakReference<TextView> selectAllRef,
                        WeakReference<TextView> selectAllTextRef,
                        CallScreenAdapter adapter) {
            this.contextRef = contextRef;
            this.fragmentRef = fragmentRef;
            this.cardRef = cardRef;
            this.layoutRef = layoutRef;
            this.selectAllRef = selectAllRef;
            this.selectAllTextRef = selectAllTextRef;
            this.adapter = adapter;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The copy is taken on the main thread before the background pass starts, so
            // doInBackground never edits the list the adapter is showing.
            remaining = new ArrayList<>(savedItems);
            Context context = contextRef.get();
            if (context != null) {
                // Not cancelable, so the user cannot touch the grid while files are being removed.
                // onPostExecute dismisses it.
                progressDialog = new ProgressDialog(context);
                progressDialog.setMessage("Deleting files...");
                progressDialog.setCancelable(false);
                progressDialog.show();
            }

            if (context != null) {
                Log.d("colorTestingNull", "not null");
            } else {
                Log.d("colorTestingNull", "null");
            }

            if (context != null) {
                Log.d("colorTestingNull", "not null");
            } else {
                Log.d("colorTestingNull", "null");
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // If the context has been collected, nothing is deleted and remaining stays an exact
            // copy, so the list is unchanged after onPostExecute.
            Context context = contextRef.get();
            if (context != null) {
                ArrayList<GifItem> selectedItems = CallScreenFragment.selectedItems;
                SharedPreferences prefs = context.getSharedPreferences("prefZenlaBex", Context.MODE_PRIVATE);

                // For each selected name, the file is imageDir/name, the same rule onViewCreated
                // used to build the list from the folder.
                for (int i = 0; i < selectedItems.size(); i++) {
                    File fileToDelete = new File(imageDir.getAbsolutePath(), selectedItems.get(i).name);
                    Log.d("deletingTesting", "saved path : " + prefs.getString("callScreenPath", ""));
                    Log.d("deletingTesting", "original path : " + imageDir.getAbsolutePath());
                    // A name whose file no longer exists is skipped, and its row stays in the
                    // list.
                    if (fileToDelete.exists()) {
                        String savedItemName = prefs.getString("callScreenName", "");
                        // If the file being removed is the current call screen, the saved path and
                        // name are reset to the bundled drawable entry "gifnumber1", so the
                        // preference never points at a deleted file.
                        if (savedItemName.equals(selectedItems.get(i).name)) {
                            String resourcePath = "android.resource://" + context.getPackageName() + "/drawable/";
                            prefs.edit().putString("callScreenPath", resourcePath).apply();
                            prefs.edit().putString("callScreenName", "gifnumber1").apply();
                        }
                        fileToDelete.delete();
                        // Removes every entry with this name from the copy. The iterator allows
                        // removal while walking the list.
                        Iterator<GifItem> iterator = remaining.iterator();
                        while (iterator.hasNext()) {
                            GifItem savedItem = iterator.next();
                            String itemName = savedItem.name;
                            if (selectedItems.get(i).name.equals(itemName)) {
                                iterator.remove();
                            }
                        }
                    }
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Runs on the main thread after doInBackground returns. It does nothing at all if the
            // context has been collected.
            super.onPostExecute(aVoid);
            Context context = contextRef.get();
            if (context != null) {
                selectedItems.clear();
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Toast.makeText(context, "Deleted Successfully", Toast.LENGTH_SHORT).show();
                // The shared list is replaced in place rather than reassigned, because the adapter
                // holds a reference to this same list object.
                savedItems.clear();
                savedItems.addAll(remaining);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }

                // When the last image is gone, every selection flag is cleared, the delete card is
                // hidden, the empty-state layout is shown, and the select-all texts are hidden and
                // reset.
                if (savedItems != null && savedItems.size() == 0) {
                    selectionMode = false;
                    selectionVisible = false;
                    allSelected = false;
                    fragmentRef.get().selectAllState = 0;
                    cardRef.get().setVisibility(View.GONE);
                    layoutRef.get().setVisibility(View.VISIBLE);
                    TextView selectAllText = selectAllTextRef.get();
                    selectAllText.setText("Select All");
                    selectAllText.setVisibility(View.GONE);
                    selectAllRef.get().setVisibility(View.GONE);
                }
            }
        }
    }


    /**
     * Inflates the layout and wraps eight required views in a CardScreenViews binding. The lookups
     * are nested, and id always holds the view being looked for, so the exception names the first
     * one missing. For example, if R.id.layoutSelect is absent, id is layoutSelect when the chain
     * stops and the message reports that resource name.
     */
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // context is assigned only when a container is supplied.
        if (container != null) {
            context = container.getContext();
        }
        View view = inflater.inflate(R.layout.fragment_custom_screen, container, false);
        int id;
        id = R.id.btnAdd;
        CardView button3 = view.findViewById(R.id.btnAdd);
        if (button3 != null) {
            id = R.id.btnDelete;
            CardView button4 = view.findViewById(R.id.btnDelete);
            if (button4 != null) {
                id = R.id.layoutNoItems;
                LinearLayout linearLayout = view.findViewById(R.id.layoutNoItems);
                if (linearLayout != null) {
                    id = R.id.layoutSelect;
                    LinearLayout linearLayout2 = view.findViewById(R.id.layoutSelect);
                    if (linearLayout2 != null) {
                        id = R.id.recycleViewScreen;
                        RecyclerView recyclerView = view.findViewById(R.id.recycleViewScreen);
                        if (recyclerView != null) {
                            id = R.id.select_all;
                            TextView button5 = view.findViewById(R.id.select_all);
                            if (button5 != null) {
                                id = R.id.txt_selected;
                                TextView button6 = view.findViewById(R.id.txt_selected);
                                if (button6 != null) {
                                    // The root is cast to RelativeLayout, so the layout's root
                                    // element must be one, or a ClassCastException is thrown here.
                                    binding = new CardScreenViews((RelativeLayout) view, button3, button4, linearLayout, linearLayout2, recyclerView, button5, button6);
                                    return view;
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Handles the gallery pick, which is started with request code 10 by the add buttons and by
     * the permission callback. Any exception in either branch is caught at the end and reported
     * with a long "Something went wrong" toast.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (requestCode == 10 && resultCode == Activity.RESULT_OK && null != data) {

                sourceUri = data.getData();
                // On API 28 and below, the image is copied byte for byte from its real file path.
                // On newer APIs, it is decoded, turned upright and re-encoded by saveBitmap.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    // Resolve the picked image's file path through the media store
                    String realPath = null;
                    try {
                        String[] proj = { MediaStore.Images.Media.DATA };
                        Cursor cursor = getActivity().getContentResolver().query(sourceUri, proj, null, null, null);
                        // With no cursor, the column index is 0 and realPath stays null. new
                        // File(null) then throws a NullPointerException, which the outer catch
                        // turns into the error toast.
                        int columnIndex = cursor != null ? cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA) : 0;
                        if (cursor != null) {
                            cursor.moveToFirst();
                        }
                        realPath = cursor != null ? cursor.getString(columnIndex) : null;
                        if (cursor != null) {
                            cursor.close();
                        }
                    } catch (Exception e) {
                        Log.i("error", "getRealPathFromUri: error");
                    }
                    sourceFile = new File(realPath);
                    // The copy keeps the source file name. If a file with that name is already in
                    // imageDir, the method toasts and returns before copying or adding a row.
                    pendingFile = new File(imageDir.getAbsolutePath(), sourceFile.getName());
                    if (!pendingFile.exists()) {
                        copyImage(sourceFile, pendingFile);
                    } else {
                        Toast.makeText(getActivity(), "File with this name already exists. Try another", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Decodes the picked uri as an RGB_565 software bitmap. The row is added in
                    // onResourceReady, so it appears only after this load completes, on the main
                    // thread.
                    Glide.with(CallScreenFragment.this)
                            .asBitmap()
                            .load(sourceUri)
                            .disallowHardwareConfig()
                            .format(DecodeFormat.PREFER_RGB_565)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap bitmap, Transition<? super Bitmap> transition) {
                                    GifItem gifItem = new GifItem();
                                    gifItem.path = pendingFile.getAbsolutePath();
                                    gifItem.name = pendingFile.getName();
                                    gifItem.checked = false;
                                    // The path and name come from pendingFile, so the new row
                                    // points at the private copy rather than at the gallery file.
                                    savedItems.add(gifItem);

                                    if (savedItems != null && savedItems.size() > 0) {
                                        binding.contentLayout.setVisibility(View.GONE);
                                        binding.recyclerView.setVisibility(View.VISIBLE);
                                        binding.subtitleText.setVisibility(View.VISIBLE);
                                        binding.cardOne.setVisibility(View.VISIBLE);
                                    } else {
                                        binding.contentLayout.setVisibility(View.VISIBLE);
                                        binding.recyclerView.setVisibility(View.GONE);
                                        binding.subtitleText.setVisibility(View.INVISIBLE);
                                        binding.cardOne.setVisibility(View.GONE);
                                    }

                                    // Assumes onResume has already created the adapter.
                                    adapter.notifyDataSetChanged();
                                }
                            });
                } else {
                    // getFileInfo returns null when the uri cannot be queried; in that case
                    // nothing is added and no message is shown.
                    FileInfo fileInfo = getFileInfo(getActivity(), sourceUri);
                    if (fileInfo != null) {
                        // Set first because SaveImageTask reads the static name both for the file
                        // path and for the new item.
                        currentImageName = fileInfo.name;

                        Log.d("dataTesting", "data is not null : " + sourceUri.getPath());
                        Log.d("dataTesting", "name : " + fileInfo.name);
                        Log.d("dataTesting", "path : " + fileInfo.path);
                        Uri contentURI = data.getData();
                        float rotationDegree = 0;
                        if (getActivity() != null) {
                            // Decodes the full-size image through the content resolver, from the
                            // same uri as the EXIF read below.
                            bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), contentURI);

                            // EXIF is read from a second stream. If that stream cannot be opened,
                            // orientation stays 1 and the image is saved without rotation.
                            ExifInterface ei = null;
                            try {
                                InputStream inputStream = getActivity().getContentResolver().openInputStream(contentURI);
                                if (inputStream != null) {
                                    ei = new ExifInterface(inputStream);
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            int orientation = 1;
                            if (ei != null) {
                                orientation = ei.getAttributeInt("Orientation", 1);
                            }
                            // EXIF orientation values map to clockwise turns: 6 is 90, 3 is 180
                            // and 8 is 270. Any other value leaves 0, so a mirrored orientation is
                            // saved as decoded.
                            switch (orientation) {
                                case 6:
                                    rotationDegree = 90;
                                    break;
                                case 3:
                                    rotationDegree = 180;
                                    break;
                                case 8:
                                    rotationDegree = 270;
                                    break;
                                case 1:
                                    rotationDegree = 0;
                                    break;
                            }
                            rotationDegrees = rotationDegree;
                            Bitmap rotatedBitmap;
                            // For example, orientation 6 gives 90, so rotateImage turns the bitmap
                            // a quarter turn clockwise before it is saved; 0 keeps the decoded
                            // bitmap as is.
                            switch ((int) rotationDegree) {
                                case 90:
                                    rotatedBitmap = rotateImage(bitmap, 90);
                                    break;
                                case 180:
                                    rotatedBitmap = rotateImage(bitmap, 180);
                                    break;
                                case 270:
                                    rotatedBitmap = rotateImage(bitmap, 270);
                                    break;
                                default:
                                    rotatedBitmap = bitmap;
                                    break;
                            }
                            if (rotatedBitmap != null) {
                                saveBitmap(rotatedBitmap);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            Toast.makeText(getActivity(), "Something went wrong. Try again", Toast.LENGTH_LONG).show();
            Log.i("pic", "onActivityResult: error" + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * 113 is the code requestStoragePermission uses. When the first permission is granted, the
     * gallery picker opens the same way the add buttons open it on API 28 and below.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 113 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (hasStoragePermission()) {
                Intent galleryIntent = new Intent(Intent.ACTION_PICK);
                galleryIntent.setType("image/*");
                startActivityForResult(galleryIntent, 10);
            }
        }
    }

    /**
     * Sets up shared state before anything can read it. It registers this fragment as the
     * activity's static screen callback, creates the empty selection list and the private image
     * folder, wires the buttons, and rebuilds savedItems from the folder. The adapter is not
     * created here; onResume does that.
     */
    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = getView();
        if (rootView == null) return;
        if (getActivity() == null) return;
        prefs = getActivity().getSharedPreferences("prefZenlaBex", Context.MODE_PRIVATE);
        // Static, so the activity can reach this fragment instance through the callback field.
        ActivityZenlaBex.screenCallback = this;
        selectedItems = new ArrayList<>();
        // Lives under the app's internal files directory, so the stored images are private to the
        // app.
        imageDir = new File(getActivity().getFilesDir(), "LetItGoImages");
        if (!imageDir.exists()) {
            imageDir.mkdirs(); // Create the directory if it doesn't exist
        }
        binding.titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cleared first so select-all starts from an empty selection. Every row's flag
                // takes the new state, so a rebind ticks what is selected.
                selectedItems.clear();
                for (GifItem gifItem : savedItems) {
                    // When selecting, every row's flag becomes true; when unselecting, every flag
                    // becomes false.
                    gifItem.checked = selectAllState == 0;
                }
                // State 0 turns the text to "Unselect All" and moves to 1; state 1 turns it back
                // to "Select All" and returns to 0.
                if (selectAllState == 0) {
                    binding.titleText.setText("Unselect All");
                    selectAllState++;
                    allSelected = true;
                    // The selection list is filled in the background; this task also refreshes the
                    // grid when it finishes.
                    selectAllTask = new SelectAllTask(new CallScreenFragment(), adapter, true);
                    selectAllTask.execute();
                } else {
                    binding.titleText.setText("Select All");
                    selectAllState--;
                    allSelected = false;
                    selectAllTask = new SelectAllTask(new CallScreenFragment(), adapter, false);
                    selectAllTask.execute();
                }
            }
        });

        binding.cardTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirmation dialog opens only when at least one row is selected; otherwise
                // a toast asks for a selection.
                if (selectedItems != null && selectedItems.size() > 0) {
                    dialogBuilder.setCancelable(false);
                    dialogBuilder.setTitle("Are you sure you want to delete this!");
                    dialogBuilder.setPositiveButton("Yes", new ConfirmClickListener(CallScreenFragment.this));
                    dialogBuilder.setNegativeButton("No", new DismissClickListener(CallScreenFragment.this));
                    // The builder is reused on every tap, and the created dialog is kept so
                    // onDestroy can dismiss it.
                    dialog = dialogBuilder.create();
                    dialog.show();
                } else {
                    Toast.makeText(getActivity(), "Please select a file", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Tapping the empty-state layout opens the picker. On API 28 and below,
        // READ_EXTERNAL_STORAGE must be granted first, or it is requested. Newer APIs pick from
        // the external images collection without that check.
        binding.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    if (hasStoragePermission()) {
                        Intent galleryIntent = new Intent(Intent.ACTION_PICK);
                        galleryIntent.setType("image/*");
                        startActivityForResult(galleryIntent, 10);
                    } else {
                        requestStoragePermission(CallScreenFragment.this);
                    }
                } else {
                    Intent galleryIntent = new Intent(Intent.ACTION_PICK);
                    galleryIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    startActivityForResult(galleryIntent, 10);
                }
            }
        });

        // Rebuilt each time the view is created. Each folder entry becomes one unchecked item, in
        // listFiles order, which is unspecified.
        savedItems = new ArrayList<>();
        if (getActivity() != null) {
            File directory = new File(getActivity().getFilesDir(), "LetItGoImages");
            // The isDirectory check keeps listFiles from being reached on a path that is not a
            // folder, where it would return null.
            if (directory.isDirectory()) {
                imageFiles = directory.listFiles();
                for (File imageFile : imageFiles) {
                    GifItem gifItem = new GifItem();
                    gifItem.path = imageFile.getAbsolutePath();
                    gifItem.name = imageFile.getName();
                    gifItem.checked = false;
                    savedItems.add(gifItem);
                }
            }
        }

        binding.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // Only toggles visibility here; the adapter is attached later in onResume.
        updateViewVisibility();

        // The add card behaves exactly like the empty-state layout above.
        binding.cardOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    if (hasStoragePermission()) {
                        Intent galleryIntent = new Intent(Intent.ACTION_PICK);
                        galleryIntent.setType("image/*");
                        startActivityForResult(galleryIntent, 10);
                    } else {
                        requestStoragePermission(CallScreenFragment.this);
                    }
                } else {
                    Intent galleryIntent = new Intent(Intent.ACTION_PICK);
                    galleryIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    startActivityForResult(galleryIntent, 10);
                }
            }
        });
        // Created last; the delete listener reads the builder only when tapped, after this line
        // has run.
        dialogBuilder = new AlertDialog.Builder(getActivity());
    }

    /**
     * For a file uri, the name, size and path come straight from the file. Otherwise the first row
     * of a content query supplies them, with the mime type from the resolver. It returns null when
     * the query yields no row or throws.
     */
    public static FileInfo getFileInfo(Context context, Uri uri) {
        FileInfo fileInfo = new FileInfo();
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            File file = new File(uri.getPath());
            fileInfo.name = file.getName();
            fileInfo.size = file.length();
            fileInfo.path = file.getPath();
            return fileInfo;
        }
        ContentResolver contentResover = context.getContentResolver();
        Cursor cursor = null;
        try {
            cursor = contentResover.query(uri, null, null, null, null);
            if ((cursor != null) && (cursor.moveToFirst())) {
                String mimeType = contentResover.getType(uri);
                int sizeColumn = cursor.getColumnIndex(MediaStore.MediaColumns.SIZE);
                String name = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME));
                if (name != null) {
                    // Strips any directory part, so a display name like "dir/pic.jpg" becomes
                    // "pic.jpg".
                    name = new File(name).getName();
                }
                fileInfo.mimeType = mimeType;
                fileInfo.name = name;
                // A null size column is recorded as -1.
                if (!cursor.isNull(sizeColumn)) {
                    fileInfo.size = cursor.getLong(sizeColumn);
                } else {
                    fileInfo.size = -1;
                }
                try {
                    // Not every provider exposes the DATA column; when the lookup throws, path is
                    // left unset and the rest of the result is still returned.
                    fileInfo.path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images
                            .Media.DATA));
                } catch (Exception ex) {
                }
            } else {
                return null;
            }
        } catch (Exception ex) {
            Log.e("", ex.getMessage());
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return fileInfo;
    }

    /**
     * Returns false when the fragment is detached, and true only when READ_EXTERNAL_STORAGE is
     * granted.
     */
    public final boolean hasStoragePermission() {
        return getActivity() != null && ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestStoragePermission(CallScreenFragment fragment) {
        if (fragment.getActivity() != null) {
            String readStorage = android.Manifest.permission.READ_EXTERNAL_STORAGE;
            // Asks for the permission with code 113, the code onRequestPermissionsResult checks.
            ActivityCompat.requestPermissions(fragment.getActivity(), new String[]{readStorage}, 113);
        }
    }

    /**
     * Copies the whole source file into the target through file channels, starting at position 0.
     * If the source is missing, the check only logs; opening it then throws, and the exception is
     * printed before any target file is created.
     */
    public final void copyImage(File sourceFile, File pendingFile) {
        if (!sourceFile.exists()) {
            Log.i("error", "copyImage: file not exists");
        }
        FileChannel source = null;
        FileChannel destination = null;
        try {
            source = new FileInputStream(sourceFile).getChannel();
            destination = new FileOutputStream(pendingFile).getChannel();
            if (source != null) {
                destination.transferFrom(source, 0, source.size());
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Each channel is closed in its own try, so a failure while closing the source still
            // lets the target close.
            if (source != null) {
                try {
                    source.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (destination != null) {
                try {
                    destination.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns the bitmap turned clockwise by angle degrees.
     */
    public static Bitmap rotateImage(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        // Filtering is on, for smoother edges. For 90 or 270 the width and height swap: a
        // 4000x3000 bitmap comes back 3000x4000.
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    @Override
    public void onDestroy() {
        // Dismissing a showing dialog before the fragment goes away keeps its window from
        // outliving the activity.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // cancel(true) interrupts the background work, and AsyncTask then runs onCancelled instead
        // of onPostExecute, so no finished task touches this fragment's views afterwards.
        if (selectAllTask != null) {
            selectAllTask.cancel(true);
        }
        if (deleteTask != null) {
            deleteTask.cancel(true);
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        // A new adapter is built on every resume, with the call-screen name read fresh from
        // preferences, so the marked row matches the current saved choice. Relies on onViewCreated
        // having already set prefs and savedItems.
        adapter = new CallScreenAdapter(getActivity(), savedItems, prefs.getString("callScreenName", "gifnumber1"));
        updateViewVisibility();
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * In selection mode, a back press leaves it: it hides the select-all text and delete card,
     * clears every selection flag and tick, and redraws. Otherwise it finishes the host activity.
     */
    public void handleBackPress() {

        if (selectionMode) {
            selectionMode = false;
            binding.titleText.setVisibility(View.INVISIBLE);
            binding.titleText.setText("Select All");
            binding.cardTwo.setVisibility(View.GONE);
            binding.cardOne.setVisibility(View.VISIBLE);
            selectionVisible = false;
            selectedItems.clear();
            allSelected = false;
            selectAllState = 0;
            for (GifItem gifItem : savedItems) {
                gifItem.checked = false;
            }
            adapter.notifyDataSetChanged();
        } else {
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }

    /**
     * Switches between two states. With items, the grid and add card show. With none, only the
     * empty-state layout shows and the select-all text is hidden.
     */
    public void updateViewVisibility() {

        if (savedItems != null && savedItems.size() > 0) {
            binding.contentLayout.setVisibility(View.GONE);
            binding.subtitleText.setVisibility(View.VISIBLE);

            // The select-all text is shown here only in selection mode; outside it, this branch
            // leaves that view as it was.
            if (selectionMode) {
                binding.titleText.setVisibility(View.VISIBLE);
            }

            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.cardOne.setVisibility(View.VISIBLE);
        } else {
            binding.contentLayout.setVisibility(View.VISIBLE);
            binding.subtitleText.setVisibility(View.INVISIBLE);
            binding.titleText.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.GONE);
            binding.cardOne.setVisibility(View.GONE);
        }
    }

    /**
     * Writes the bitmap through SaveImageTask. execute(...).get() makes saveBitmap wait until
     * doInBackground has returned; onPostExecute runs later on the main thread.
     */
    public void saveBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            WeakReference<Context> context = new WeakReference<>(getActivity());
            WeakReference<CallScreenFragment> fragment = new WeakReference<>(new CallScreenFragment());
            WeakReference<CardScreenViews> binding = new WeakReference<>(this.binding);
            try {
                new SaveImageTask(fragment, context, binding, adapter).execute(bitmap).get();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Writes the bitmap into imageDir under currentImageName unless a file with that name already
     * exists. fileCreated carries the outcome from the background thread to onPostExecute.
     */
    public static class SaveImageTask extends AsyncTask<Bitmap, Void, Void> {
        public WeakReference<CallScreenFragment> fragmentRef;
        public WeakReference<Context> contextRef;
        public WeakReference<CardScreenViews> bindingRef;
        public boolean fileCreated = false;
        public CallScreenAdapter adapter;

        public SaveImageTask(WeakReference<CallScreenFragment> context, WeakReference<Context> contextRef, WeakReference<CardScreenViews> binding, CallScreenAdapter adapter) {
            this.fragmentRef = context;
            this.contextRef = contextRef;
            this.bindingRef = binding;
            this.adapter = adapter;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Bitmap... bitmap) {
            CallScreenFragment fragment = fragmentRef.get();
            // java.io.File resolves a child that starts with "/" under the parent, so this is the
            // same path as imageDir/currentImageName.
            File file = new File(imageDir.getAbsolutePath(), "/" + currentImageName);
            FileOutputStream fileOutputStream = null;
            if (file.exists()) {
                Log.d("imageTesting", "Already Exist");
                fileCreated = false;
            } else {
                Log.d("imageTesting", "Not Exist");
                fileCreated = true;
                try {
                    fileOutputStream = new FileOutputStream(file);
                    // Always encoded as JPEG at quality 100, whatever the name's extension; a
                    // picked "photo.png" is stored as JPEG data under that name.
                    bitmap[0].compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                }catch (IOException e) {
                    e.printStackTrace();
                }finally {
                    if (fileOutputStream != null) {
                        try {
                            fileOutputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            Context context = contextRef.get();
            CallScreenFragment fragment = fragmentRef.get();
            CardScreenViews binding = bindingRef.get();

            // When a new file was written, a row with the same path and name is appended and the
            // grid redrawn. When the name was taken, only a toast is shown.
            if (fileCreated) {
                File savedFile = new File(imageDir.getAbsolutePath(), "/" + currentImageName);
                Log.d("imageTesting", "url : " + imageDir.getAbsolutePath());
                Log.d("imageTesting", "name : " + currentImageName);
                Log.d("imageTesting", "file url : " + savedFile.getAbsolutePath());

                GifItem gifItem = new GifItem();
                gifItem.path = savedFile.getAbsolutePath();
                gifItem.name = currentImageName;
                gifItem.checked = false;
                savedItems.add(gifItem);
                if (savedItems != null && savedItems.size() > 0) {
                    binding.contentLayout.setVisibility(View.GONE);
                    binding.recyclerView.setVisibility(View.VISIBLE);
                    binding.subtitleText.setVisibility(View.VISIBLE);
                    binding.cardOne.setVisibility(View.VISIBLE);
                } else {
                    binding.contentLayout.setVisibility(View.VISIBLE);
                    binding.recyclerView.setVisibility(View.GONE);
                    binding.subtitleText.setVisibility(View.INVISIBLE);
                    binding.cardOne.setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();

                Log.d("listTesting", "coming list : " + savedItems.size());
            } else {
                Toast.makeText(context, "File with this name already exists. Try another", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Binds each saved image into a grid row. It holds the same list object as savedItems, and the
     * saved call-screen name it uses to mark one row.
     */
    public class CallScreenAdapter extends RecyclerView.Adapter {
        public Context context;
        public ArrayList<GifItem> items;
        public String savedName;
        public DraweeController imageController;
        public final CallScreenFragment fragment = CallScreenFragment.this;

        public CallScreenAdapter(Context context, ArrayList<GifItem> items, String savedName) {
            this.context = context;
            this.items = items;
            this.savedName = savedName;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_list_row, parent, false);
            return new ItemViewHolder(itemView);
        }

        @SuppressWarnings("deprecation")
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            File file;
            // The row whose name equals the saved call-screen name shows the selected marker. If
            // that row is a GIF, Fresco plays it with auto-play; other images go through Glide.
            if (items.get(position).name.equals(savedName)) {
                itemViewHolder.selectedImage.setVisibility(View.VISIBLE);
                // The suffix test is case-sensitive: "a.gif" and "a.GIF" match, while "a.Gif" goes
                // to Glide.
                if (items.get(position).name.endsWith("gif") || items.get(position).name.endsWith(".GIF")) {
                    itemViewHolder.gifFinalView.setVisibility(View.VISIBLE);
                    itemViewHolder.gifView.setVisibility(View.GONE);
                    file = new File(items.get(position).path);
                    imageController = Fresco.newDraweeControllerBuilder().setUri(Uri.fromFile(file)).setAutoPlayAnimations(true).build();
                    itemViewHolder.gifFinalView.setController(imageController);
                } else {
                    itemViewHolder.gifFinalView.setVisibility(View.GONE);
                    itemViewHolder.gifView.setVisibility(View.VISIBLE);
                    file = new File(items.get(position).path);
                    Glide.with(context).load(Uri.fromFile(file)).into(itemViewHolder.gifView);
                }
            } else {
                // Every other row hides the Fresco view and the marker, and loads through Glide
                // into the plain image view.
                itemViewHolder.gifFinalView.setVisibility(View.GONE);
                itemViewHolder.gifView.setVisibility(View.VISIBLE);
                itemViewHolder.selectedImage.setVisibility(View.GONE);
                file = new File(items.get(position).path);
                Glide.with(context).load(Uri.fromFile(file)).into(itemViewHolder.gifView);
            }

            // Tick marks show or hide on every bind, following the static flag, so flipping the
            // flag and notifying updates the whole grid.
            if (CallScreenFragment.selectionVisible) {
                if (!itemViewHolder.selectedMark.isShown()) {
                    itemViewHolder.selectedMark.setVisibility(View.VISIBLE);
                }
            } else {
                itemViewHolder.selectedMark.setVisibility(View.GONE);
            }

            if (items.get(itemViewHolder.getAdapterPosition()).checked) {
                itemViewHolder.selectedMark.setImageResource(R.drawable.ic_tick_checked_pink);
            } else {
                itemViewHolder.selectedMark.setImageResource(R.drawable.ic_tick_unchecked);
            }

            // allSelected or the item's checked flag ticks the row. The tag set here is what the
            // click handler reads to toggle, so it must be set on every bind.
            if (allSelected || items.get(position).checked) {
                itemViewHolder.selectedMark.setImageResource(R.drawable.ic_tick_checked_pink);
                itemViewHolder.selectedMark.setTag(R.drawable.ic_tick_checked_pink);
            } else {
                itemViewHolder.selectedMark.setImageResource(R.drawable.ic_tick_unchecked);
                itemViewHolder.selectedMark.setTag(R.drawable.ic_tick_unchecked);
            }

            // A tap opens the set-GIF screen, or toggles the tick in selection mode; a long press
            // enters or leaves selection mode.
            itemViewHolder.allDataLayout.setOnClickListener(new ItemClickListener(this, itemViewHolder));
            itemViewHolder.allDataLayout.setOnLongClickListener(new ItemLongClickListener(this, itemViewHolder));

            // Each call puts its view on top of the ones brought forward before it, so the tick
            // mark ends up drawn above the marker and the overlay layouts.
            itemViewHolder.userDataLayout.bringToFront();
            itemViewHolder.callButtonsLayout.bringToFront();
            itemViewHolder.selectedImage.bringToFront();
            itemViewHolder.selectedMark.bringToFront();
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public class ItemViewHolder extends RecyclerView.ViewHolder {
            public ImageView gifView, selectedMark, selectedImage;
            public SimpleDraweeView gifFinalView;
            public RelativeLayout allDataLayout, userDataLayout, callButtonsLayout;

            /**
             * The views are looked up once per holder and reused on every bind of that holder.
             */
            public ItemViewHolder(@NonNull View itemView) {
                super(itemView);
                TextView callingName = itemView.findViewById(R.id.callingName);
                TextView callingNumber = itemView.findViewById(R.id.callingNumber);
                gifView = itemView.findViewById(R.id.gifImage);

                gifFinalView = itemView.findViewById(R.id.gifImageFinal);
                userDataLayout = itemView.findViewById(R.id.userDataRel);
                callButtonsLayout = itemView.findViewById(R.id.callButtons);
                selectedImage = itemView.findViewById(R.id.selectedImage);
                selectedMark = itemView.findViewById(R.id.selected_mark);
                allDataLayout = itemView.findViewById(R.id.allDataRel);
                ImageView userImage = itemView.findViewById(R.id.userImage);
            }
        }
    }
}
