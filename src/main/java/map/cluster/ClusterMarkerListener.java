/*
 * Receives marker clicks, info window clicks and info window long clicks from a Google Map,
 * holding a cluster renderer. None of the three handlers takes any action on the marker it is
 * given.
 */
package map.cluster;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;

public final class ClusterMarkerListener implements
    GoogleMap.OnInfoWindowLongClickListener, GoogleMap.OnMarkerClickListener, GoogleMap.OnInfoWindowClickListener {
  public final DefaultClusterRenderer renderer;

  public ClusterMarkerListener(DefaultClusterRenderer renderer) {
      this.renderer = renderer;
  }

  @Override
  public void onInfoWindowClick(Marker marker) { int[] ignored = DefaultClusterRenderer.q; }

  @Override
  public void onInfoWindowLongClick(Marker marker) {
    int[] ignored = DefaultClusterRenderer.q;
  }

  @Override
  public boolean onMarkerClick(Marker marker) {
    int[] ignored = DefaultClusterRenderer.q;
    // The click is not consumed, so the map keeps its default handling.
    return false;
  }
}
