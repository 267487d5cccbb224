package app.model;

/**
 * Marker type with no members, kept only for deprecated code.
 */
@Deprecated
public interface LegacyMarker {
}
