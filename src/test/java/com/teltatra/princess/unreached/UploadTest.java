/*
 * Exercises the upload queue. Rows are written straight into the LitePal table with status 100;
 * the progress screen lists them and asks for UploadService, which the test then runs itself. Two
 * rows point at files that exist and one at a file created only later. The first pass therefore
 * leaves two rows at status 300 and one failed. Once the file is written, the row's retry button
 * starts the service again, and every row ends at status 300 with progress 100. Last, an image
 * row's icon opens the image pager on its local path.
 */
package com.teltatra.princess.unreached;

import android.content.ContentValues;
import android.content.Intent;
import android.widget.ListView;

import com.teltatra.princess.AppTests;
import com.teltatra.princess.NiceLookApplication;
import com.teltatra.princess.R;
import com.teltatra.princess.api.action.ApiResponse;
import com.teltatra.princess.api.response.ResAlbum;
import com.teltatra.princess.app.ui.activity.CommonImagePagerActivity;
import com.teltatra.princess.app.ui.activity.UploadProgressActivity;
import com.teltatra.princess.model.db.OssFileInfoEntity;
import com.teltatra.princess.upload.UploadService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import uk.co.senab.photoview.PhotoView;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UploadTest {

    @Test
    public void uploadQueueSendsEachFileAndListShowsIt() throws IOException {
        AppTests.deviceToken();
        // Image bytes decoded from Base64 and written as a real picture, so the pager later has
        // something to draw.
        File image = file("photo.png", android.util.Base64.decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==", 0));
        // The audio file is 4170 zero bytes; its length becomes the row's totalSize.
        File audio = file("voice.mp3", new byte[4170]);
        row(1, 1, "image/png", image);
        row(1, 2, "audio/mpeg", audio);
        // later.png has a path but no file, so its length and therefore its totalSize are 0.
        File later = new File(RuntimeEnvironment.getApplication().getFilesDir(), "later.png");
        row(1, 3, "image/png", later); // its file is not there yet

        UploadProgressActivity activity = Robolectric.buildActivity(UploadProgressActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UploadProgressActivity.class)).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.upload_progress_list_view);
        // The list fills asynchronously, so the test waits until all three rows are there.
        AppTests.waitFor("the upload list", () -> list.getAdapter().getCount() == 3);
        // The screen asks for the service, but Robolectric only records the intent; building the
        // service from it and calling startCommand runs the upload.
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(UploadService.class.getName(), start.getComponent().getClassName());
        Robolectric.buildService(UploadService.class, start).create().startCommand(0, 1);
        // Rows are listed newest first: createTime grows with chipId, so chip 3 (later.png) is at
        // position 0 and chips 2 and 1 are at positions 1 and 2.
        AppTests.waitFor("two uploaded, the missing file failed", () -> status(list, 1) == 300 && status(list, 2) == 300
                && "上传失败".equals(AppTests.text(list.getChildAt(0), R.id.item_upload_progress_status_current_size)));

        // once the file is there, 重新上传 sends it
        file("later.png", new byte[100]);
        // Tapping the failed row's result button asks for a new service start, which is again run
        // by hand.
        list.getChildAt(0).findViewById(R.id.item_upload_progress_result).performClick();
        Intent retry = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(UploadService.class, retry).create().startCommand(0, 1);
        AppTests.waitFor("the retry", () -> "上传成功".equals(AppTests.text(list.getChildAt(0), R.id.item_upload_progress_result)));
        // Every row, including the retried one, ends at status 300 and progress 100.
        for (OssFileInfoEntity row : DataSupport.findAll(OssFileInfoEntity.class)) {
            assertEquals(300, row.getStatus());
            assertEquals(100, row.getProgress());
        }
        AppTests.Answer<ApiResponse<ResAlbum>> albums = new AppTests.Answer<>();
        NiceLookApplication.getInstance().getApiAction().getAlbums("test", albums);
        albums.ok();

        // the image (listed below the newer rows) opens in the zoomable pager from its icon
        list.getChildAt(2).findViewById(R.id.item_upload_progress_data_icon).performClick();
        Intent pager = AppTests.next();
        // The pager receives the row's local file path as its first image URL.
        assertEquals(image.getPath(), pager.getStringArrayListExtra("KEY_BUNDLE_IMAGE_URLS").get(0));
        CommonImagePagerActivity pagerActivity = AppTests.start(CommonImagePagerActivity.class, pager);
        // The photo view may not exist yet or may have no drawable, so both are checked on each
        // poll.
        AppTests.waitFor("the picture", () -> {
            PhotoView photo = (PhotoView) pagerActivity.findViewById(R.id.common_pager_image_photo_view);
            return photo != null && photo.getDrawable() != null;
        });
    }

    /**
     * Reads the status of the entity at the given adapter position, whichever child view shows it.
     */
    private static int status(ListView list, int position) {
        return ((OssFileInfoEntity) list.getAdapter().getItem(position)).getStatus();
    }

    /**
     * Writes the bytes into the app's files directory, replacing any file of that name, and closes
     * the stream even if the write fails.
     */
    private static File file(String name, byte[] data) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
        return file;
    }

    /** A waiting upload, as the screens that queue files would store it. */
    private static void row(int fileId, int chipId, String mimeType, File origin) {
        // Inserts through the raw database using the table and column names of OssFileInfoEntity.
        ContentValues values = new ContentValues();
        values.put("fileId", fileId);
        values.put("chipId", chipId);
        // The group id reuses the file id, and the title is built from it as well, giving 相册1
        // here.
        values.put("groupId", fileId);
        values.put("title", "相册" + fileId);
        values.put("mimeType", mimeType);
        values.put("origin", origin.getPath());
        values.put("totalSize", origin.length());
        values.put("status", 100);
        // Adding chipId gives each row a distinct, increasing createTime even within one
        // millisecond, which fixes the list order.
        values.put("createTime", System.currentTimeMillis() + chipId);
        LitePal.getDatabase().insert("OssFileInfoEntity", null, values);
    }
}
