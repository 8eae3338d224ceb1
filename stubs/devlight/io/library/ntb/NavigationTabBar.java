/*
 * Stand-in for NavigationTabBar (devlight.io.library.ntb), which no registry serves.
 * The app only declares a field of this type, so a plain class is enough.
 */
package devlight.io.library.ntb;

public class NavigationTabBar {
}
