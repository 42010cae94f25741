package am.sam.lovebridge;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.IOException;

/**
 * The phone's gallery (MediaStore) for the tests: each picture inserted goes to a file of its own,
 * and a picked picture is the file at the path the test gives. Under another authority it is a
 * cloud provider, which gives no path and serves that file's bytes.
 */
public class GalleryProvider extends ContentProvider {
    static int inserted;
    static String picture;

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return Uri.withAppendedPath(uri, String.valueOf(++inserted));
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) {
        try {
            File file = mode.equals("r") && picture != null ? new File(picture) : File.createTempFile("gallery", ".jpg");
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 1;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        MatrixCursor cursor = new MatrixCursor(projection);
        cursor.addRow(new Object[] {android.provider.MediaStore.AUTHORITY.equals(uri.getAuthority()) ? picture : null});
        return cursor;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }
}
