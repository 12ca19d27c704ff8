/*
 * Declares an empty final class with no members or behavior.
 */
package de.norlerix.livewallpaper.spaceworld;

public final class EmptyHolder {
}
