/*
 * On a long press over a full-screen image, offers a cancelable two-choice dialog whose picked
 * index goes to ImageOptionClickListener.
 */
package am.i.sam.lovebridge.adapter;

import am.sam.lovebridge.R;
import am.i.sam.lovebridge.UI.TouchImageView;

import android.support.v7.app.AlertDialog;
import android.view.View;

class ImageLongClickListener implements View.OnLongClickListener {
    final TouchImageView imageView;
    final FullscreenPagerAdapter host;

    ImageLongClickListener(FullscreenPagerAdapter host, TouchImageView imageView) {
        this.host = host;
        this.imageView = imageView;
    }

    @Override
    public boolean onLongClick(View v) {
        AlertDialog.Builder ADBuilder = new AlertDialog.Builder(host.activity);

        ADBuilder.setTitle(R.string.fullscreen_operation_title);
        // Order matters: index 0 saves to the system gallery and index 1 keeps a local favourite,
        // matching the cases in ImageOptionClickListener.
        ADBuilder.setItems(new CharSequence[]
                {"保存图片", "收藏"}, new ImageOptionClickListener(this));
        ADBuilder.setCancelable(true);

        AlertDialog alert = ADBuilder.create();
        alert.show();

        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }
}
