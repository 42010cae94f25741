/*
 * Names five touch states: none, drag, zoom, fling and animated zoom.
 */
package am.i.sam.lovebridge.UI;

enum TouchMode{NONE,DRAG,ZOOM,FLING,ANIMATE_ZOOM}
