// Stand-in for Google Maps' GoogleMap: PushLink only declares a field of it; nothing draws a map.
package com.google.android.gms.maps;

public final class GoogleMap {
}
