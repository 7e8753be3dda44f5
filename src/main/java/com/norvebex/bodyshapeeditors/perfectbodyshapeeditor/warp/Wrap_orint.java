/*
 * Declares an empty final class with no fields or methods.
 */
package com.norvebex.bodyshapeeditors.perfectbodyshapeeditor.warp;

public final class Wrap_orint {

}
