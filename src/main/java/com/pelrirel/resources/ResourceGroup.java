/*
 * Empty final class with no members, holding no state and defining no behavior.
 */
package com.pelrirel.resources;

public final class ResourceGroup {
}
