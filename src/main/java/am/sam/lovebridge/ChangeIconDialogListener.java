/*
 * Turns the chosen dialog row into an activity launch from the account fragment: row 0 starts
 * image capture, and row 1 starts picking an image from external storage.
 */
package am.sam.lovebridge;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;

class ChangeIconDialogListener implements DialogInterface.OnClickListener {
    final ChangeIconClickListener parent;

    ChangeIconDialogListener(ChangeIconClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any other index matches no case, so nothing is started.
        switch (which) {
            case 0:
                final Intent photoIntent =
                        new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The request codes tell the camera and gallery results apart when they return to
                // the fragment.
                parent.fragment.startActivityForResult(photoIntent, parent.fragment.requestCamera);
                break;
            case 1:
                // ACTION_PICK on the external images URI asks for one image from the shared media
                // store.
                final Intent galleryIntent =
                        new Intent(
                                Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                parent.fragment.startActivityForResult(galleryIntent, parent.fragment.requestGallery);
                break;
        }
    }
}
