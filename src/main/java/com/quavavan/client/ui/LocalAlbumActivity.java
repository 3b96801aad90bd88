package com.quavavan.client.ui;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;

import com.quavavan.client.R;
import com.quavavan.client.adapter.LocalAlbumAdapter;
import com.quavavan.client.adapter.LocalAlbumChooseAdapter;
import com.quavavan.client.bean.PicOptions;
import com.dalretec.android.utils.StorageUtils;
import com.dalretec.android.utils.StringUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Photo picker. Asked for with startActivityForResult and the PicOptions "entity" extra; answers
 * RESULT_OK with the chosen paths as the string list extra "list". With picOptions.amount above
 * one the photos are ticked and confirmed with the done button, otherwise a tap picks one. Where
 * picOptions asks for a size, each path is that of a copy cut to its aspect and scaled to it.
 */
public class LocalAlbumActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Request code of the camera.
     */
    private static final int REQUEST_CAMERA = 1;

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.btnDone)
    TextView btnDone;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.albumLayout)
    View albumLayout;
    @Bind(R.id.albumRecyclerView)
    RecyclerView albumRecyclerView;
    @Bind(R.id.tvAlbum)
    TextView tvAlbum;

    public PicOptions picOptions;
    /**
     * Index into albums of the album shown in the grid; 0 is all pictures.
     */
    public int selectedAlbumIndex;

    private final List<String> selectedPaths = new ArrayList<>();
    /**
     * Entries as LocalAlbumChooseAdapter reads them: "name" (the folder, empty for all pictures),
     * "count" and "path" (the cover). albumPhotos holds the photos of each entry, newest first.
     */
    private final List<Map<String, String>> albums = new ArrayList<>();
    private final List<List<String>> albumPhotos = new ArrayList<>();
    private LocalAlbumAdapter photoAdapter;
    private LocalAlbumChooseAdapter albumAdapter;
    private Uri cameraUri;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_local_album;
    }

    @Override
    protected void initData() {
        picOptions = getIntent().getParcelableExtra("entity");
        setupToolbar(toolbar, getString(R.string.title_local_album));
        boolean multiple = picOptions.amount > 1;
        btnDone.setVisibility(multiple ? View.VISIBLE : View.GONE);

        loadAlbums();

        photoAdapter = new LocalAlbumAdapter(this, albumPhotos.get(0), multiple, this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(photoAdapter);

        albumAdapter = new LocalAlbumChooseAdapter(this, albums, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showAlbum(position);
            }
        });
        albumRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        albumRecyclerView.setAdapter(albumAdapter);

        tvAlbum.setText(R.string.album_all_pictures);
        setClickListeners(btnDone, tvAlbum, albumLayout);
        showSubmitProgress();
    }

    @Override
    protected void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnDone:
                finishWithPaths(selectedPaths);
                break;
            case R.id.tvAlbum:
                albumLayout.setVisibility(albumLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.albumLayout:
                albumLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * A tap in the photo grid: position 0 is the camera, position i the photo i - 1 of the
     * album shown.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position == 0) {
            openCamera();
            return;
        }
        List<String> photos = albumPhotos.get(selectedAlbumIndex);
        if (picOptions.amount > 1) {
            PhotoViewActivity.start(this, photos, position - 1);
        } else {
            List<String> paths = new ArrayList<>();
            paths.add(photos.get(position - 1));
            finishWithPaths(paths);
        }
    }

    public List<String> getSelectedPaths() {
        return selectedPaths;
    }

    /**
     * Shows how many photos are ticked; the adapter calls it after each change.
     */
    public void showSubmitProgress() {
        btnDone.setText(getString(R.string.format_album_done, selectedPaths.size(), picOptions.amount));
        btnDone.setEnabled(selectedPaths.size() > 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAMERA && cameraUri != null) {
            String path = resultCode == RESULT_OK ? queryPath(cameraUri) : null;
            if (StringUtils.isEmpty(path)) {
                // Nothing was taken: drop the empty entry made for the camera.
                getContentResolver().delete(cameraUri, null, null);
            } else {
                List<String> paths = new ArrayList<>();
                paths.add(path);
                finishWithPaths(paths);
            }
            cameraUri = null;
        }
    }

    private void showAlbum(int index) {
        selectedAlbumIndex = index;
        String name = albums.get(index).get("name");
        tvAlbum.setText(StringUtils.isEmpty(name) ? getString(R.string.album_all_pictures) : new File(name).getName());
        photoAdapter.setPhotos(albumPhotos.get(index));
        photoAdapter.notifyDataSetChanged();
        albumAdapter.notifyDataSetChanged();
        albumLayout.setVisibility(View.GONE);
    }

    /**
     * The camera writes into a new MediaStore entry, so no file of this app is handed out.
     */
    private void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(getPackageManager()) == null) {
            return;
        }
        cameraUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        if (cameraUri != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
            startActivityForResult(intent, REQUEST_CAMERA);
        }
    }

    private String queryPath(Uri uri) {
        String path = null;
        Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            cursor.close();
        }
        return path;
    }

    /**
     * Reads every image of the device, newest first, and groups them by folder after the
     * "all pictures" entry.
     */
    private void loadAlbums() {
        List<String> all = new ArrayList<>();
        Map<String, List<String>> folders = new LinkedHashMap<>();
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (StringUtils.isEmpty(path)) {
                    continue;
                }
                all.add(path);
                String folder = new File(path).getParent();
                List<String> photos = folders.get(folder);
                if (photos == null) {
                    photos = new ArrayList<>();
                    folders.put(folder, photos);
                }
                photos.add(path);
            }
            cursor.close();
        }
        addAlbum("", all);
        for (Map.Entry<String, List<String>> folder : folders.entrySet()) {
            addAlbum(folder.getKey(), folder.getValue());
        }
    }

    private void addAlbum(String name, List<String> photos) {
        Map<String, String> album = new HashMap<>();
        album.put("name", name);
        album.put("count", String.valueOf(photos.size()));
        album.put("path", photos.isEmpty() ? null : photos.get(0));
        albums.add(album);
        albumPhotos.add(photos);
    }

    private void finishWithPaths(List<String> paths) {
        ArrayList<String> results = new ArrayList<>();
        for (String path : paths) {
            results.add(picOptions.width > 0 && picOptions.height > 0 ? cropped(path) : path);
        }
        Intent data = new Intent();
        data.putStringArrayListExtra("list", results);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * The middle of the picture at path in picOptions' aspect, scaled to its width and height and
     * saved as a JPEG in the cache folder. A picture that can't be read or saved stays as it is.
     */
    private String cropped(String path) {
        Bitmap source = BitmapFactory.decodeFile(path);
        if (source == null) {
            return path;
        }
        int width = Math.min(source.getWidth(), source.getHeight() * picOptions.aspectX / picOptions.aspectY);
        int height = Math.min(source.getHeight(), source.getWidth() * picOptions.aspectY / picOptions.aspectX);
        Bitmap cut = Bitmap.createBitmap(source, (source.getWidth() - width) / 2, (source.getHeight() - height) / 2, width, height);
        Bitmap scaled = Bitmap.createScaledBitmap(cut, picOptions.width, picOptions.height, true);
        File file = new File(StorageUtils.getCachePath(this), "crop_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            scaled.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return path;
        }
        return file.getAbsolutePath();
    }
}
