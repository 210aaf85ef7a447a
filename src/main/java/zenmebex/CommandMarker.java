package zenmebex;

// Marker interface.
interface CommandMarker {
}
