// Stand-in for OpenFeint's delegate: the stand-in service reports nothing to it.
package com.openfeint.api;

public abstract class OpenFeintDelegate {
}
