package org.ow2.frascati.tinfi.oabdoun.optionalreference;

/**
 * Service type of the optional-reference composite; its users call no method on it.
 */
public interface Foo
{
}
