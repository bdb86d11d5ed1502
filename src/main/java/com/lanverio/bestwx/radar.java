/*
 * Declares radar as an empty class, with no state or behaviour.
 */
package com.lanverio.bestwx;

public class radar {
}
