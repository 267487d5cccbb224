/*
 * Deprecated subclass of AdapterBase that adds no members of its own.
 */
package app.legacy;

import core.AdapterBase;

@Deprecated
public class
LegacyAdapter extends AdapterBase {
}
