/*
 * Deprecated subclass of WrapperBase that adds no members of its own.
 */
package app.legacy;

import shared.WrapperBase;

@Deprecated
public class LegacyWrapper extends WrapperBase {
}
