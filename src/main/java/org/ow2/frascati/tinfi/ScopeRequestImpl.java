/*
 * Subclass of ScopeImpl marked with SCA REQUEST scope; it adds no members.
 */
package org.ow2.frascati.tinfi;

import org.oasisopen.sca.annotation.Scope;

@Scope(value = "REQUEST")
public class ScopeRequestImpl extends ScopeImpl {

}
