/*
 * Holds a zoom level, a focus point and an image scale type, together with the TouchImageView that
 * owns them.
 */
package am.i.sam.lovebridge.UI;

import android.widget.ImageView;

class ZoomState{
  final TouchImageView owner;
  public float zoom,focusX,focusY;
  public ImageView.ScaleType scaleType;

  public ZoomState(TouchImageView owner,float zoom,float focusX,float focusY,ImageView.ScaleType scaleType){
    this.owner=owner;
    this.zoom=zoom;
    this.focusX=focusX;
    this.focusY=focusY;
    this.scaleType=scaleType;
  }
}
