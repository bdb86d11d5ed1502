/*
 * Declares help as an empty class, with no state or behaviour.
 */
package com.lanverio.bestwx;

public class help {
}
