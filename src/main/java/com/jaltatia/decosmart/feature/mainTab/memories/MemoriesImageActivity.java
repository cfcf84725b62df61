/*
 * Shows one memory's picture and turns the toolbar buttons into calls on the memory manager, with
 * the bean read from the intent as the single state that every handler reads and changes. initData
 * reads bound views, so it needs the layout from initViews to be set and bound first. The like,
 * share, save and delete handlers all work on that same bean. Leaving through finish hands it back
 * with its current like state, while delete bypasses that path and answers with a delete flag
 * instead.
 */
package com.jaltatia.decosmart.feature.mainTab.memories;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jaltatia.decosmart.AppContext;
import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.common.manage.memory.MemoryManager;
import com.jaltatia.decosmart.feature.base.TPActivity;
import com.jaltatia.widget.customToast.CustomToast;
import com.jaltatia.widget.loading.LoadingView;
import com.jaltatia.widget.multiOperationEditText.CheckableImageButton;

import java.io.File;
import java.util.Collections;

import uk.co.senab.photoview.PhotoView;

/**
 * One memory full screen (extra "MemoryBean"), opened from the memories list for result 1011: like,
 * share, save to the album and delete it. It answers 1012 with "MemoryDelete" when deleted (the
 * list removes its row), else with the bean as liked or not.
 */
public class MemoriesImageActivity extends TPActivity {

    @BindView(R.id.bottomToolBarFrameLayout)
    ConstraintLayout bottomToolBarFrameLayout;
    @BindView(R.id.like_btn)
    CheckableImageButton likeBtn;
    /**
     * Nullable so that a layout without this view still binds; initData loads the thumbnail only
     * when the view is present.
     */
    @Nullable
    @BindView(R.id.snapshotImageView)
    PhotoView snapshotImageView;
    @BindView(R.id.downloading)
    LoadingView downloading;

    /**
     * The one bean that this screen and its subclass read and change; like toggles change it in
     * place, and finish returns it to the caller.
     */
    protected MemoryBean memory;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_memories_image);
    }

    @Override
    protected void initData() {
        // The cast expects the caller to have put a MemoryBean under this key; without one, memory
        // is null and the next line throws.
        memory = (MemoryBean) getIntent().getSerializableExtra("MemoryBean");
        likeBtn.setChecked(memory.isMark());
        if (snapshotImageView != null) {
            // Glide loads the local thumbnail file asynchronously into the zoomable view.
            Glide.with(this).load(new File(memory.getThumbnailPath())).into(snapshotImageView);
        }
    }

    @Override
    protected void initListeners() {
    }

    /** The file shared and saved: the video, or the picture for a memory without one. */
    protected String getMemoryPath() {
        return memory.getVideoPath() == null ? memory.getThumbnailPath() : memory.getVideoPath();
    }

    @OnClick(R.id.like_btn)
    void doChangeLikeState() {
        // The flag on the bean is flipped first, so the button, the manager and the later result
        // all see the same new value.
        memory.setMark(!memory.isMark());
        likeBtn.setChecked(memory.isMark());
        // Stores the new like state through the manager; the list learns of it only from the bean
        // returned by finish.
        MemoryManager.getInstance().markMemory(memory);
    }

    @OnClick(R.id.shareImageView)
    void doClickShare() {
        // The file goes out through the app's FileProvider authority (package name plus
        // ".fileprovider"), so the receiver gets a content URI rather than a file path; the
        // read-grant flag below is what lets it open that URI.
        Uri uri = FileProvider.getUriForFile(this, AppContext.getAppPackageName().concat(".fileprovider"), new File(getMemoryPath()));
        Intent intent = new Intent(Intent.ACTION_SEND);
        // Uses the same video-or-picture test as getMemoryPath, so the MIME type matches the file
        // that is sent.
        intent.setType(memory.getVideoPath() == null ? "image/*" : "video/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // With a null title the chooser shows the system's default title.
        startActivity(Intent.createChooser(intent, null));
    }

    @OnClick(R.id.downloadImageView)
    void doDownload() {
        // The spinner starts before the export is subscribed; doFinally stops it after success and
        // after error alike.
        downloading.startLoading();
        // The export takes a list, so the single memory is wrapped; the observer toasts success,
        // or prints the error and toasts the general failure.
        MemoryManager.getInstance().exportMemories(Collections.singletonList(memory))
                .doFinally(() -> downloading.stopLoading())
                .subscribe(saved -> CustomToast.makeToastFromResource(this, R.string.memory_record_save_success, Toast.LENGTH_SHORT).show(),
                        error -> {
                            error.printStackTrace();
                            CustomToast.makeToastFromResource(this, R.string.general_failed, Toast.LENGTH_SHORT).show();
                        });
    }

    @OnClick(R.id.deleteImageView)
    void doClickDelete() {
        // Deletes through the manager, then answers with only the delete flag and no bean.
        MemoryManager.getInstance().deleteMemory(memory);
        setResult(1012, new Intent().putExtra("MemoryDelete", true));
        // Calls super.finish to skip this class's finish override, which would replace the delete
        // result with the bean result.
        super.finish();
    }

    @Override
    public void finish() {
        // Any exit through finish answers 1012 with the bean as it now stands, liked or not, so
        // the list can update the row.
        setResult(1012, new Intent().putExtra("MemoryBean", memory));
        super.finish();
    }
}
