/*
 * Carries out the option picked in the long-press dialog on the image shown full screen: saving
 * its bitmap to the system gallery, or keeping a local copy recorded as a SavedImage.
 */
package am.i.sam.lovebridge.adapter;

import am.sam.lovebridge.BitmapUtils;
import am.i.sam.lovebridge.model.SavedImage;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.provider.MediaStore;
import android.widget.Toast;

class ImageOptionClickListener implements DialogInterface.OnClickListener {
    final ImageLongClickListener parent;
    ImageOptionClickListener(ImageLongClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The view must hold a BitmapDrawable, as it does after ImageLoadCallback sets a decoded
        // bitmap; any other drawable fails this cast.
        BitmapDrawable drawable = (BitmapDrawable)parent.imageView.getDrawable();
        Bitmap bitmap = drawable.getBitmap();

        switch (which) {
            case 0:
                String fileUrl = MediaStore.Images.Media.insertImage(
                        parent.host.activity.getContentResolver(),
                        bitmap, "tmp", "asfd");
                // insertImage returns null when the insert fails, and then no confirmation is
                // shown.
                if (fileUrl != null) {
                    Toast.makeText(parent.host.activity.getApplicationContext(), "已保存到系统相册", Toast.LENGTH_SHORT).show();
                }
                break;
            case 1:
                String objectId = (String)parent.imageView.getTag();
                SavedImage si = SavedImage.findById(objectId);
                // The image's objectId, kept in the view tag, keys the record, so favouriting the
                // same image twice writes the file and the row only once; the confirmation shows
                // either way.
                if (si == null) {
                    String filePath = BitmapUtils.saveBitmap(bitmap, objectId + ".png", parent.host.activity.getApplicationContext());
                    si = new SavedImage(parent.host.postId, objectId, filePath);
                    si.save();
                }
                Toast.makeText(parent.host.activity.getApplicationContext(), "已收藏", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
