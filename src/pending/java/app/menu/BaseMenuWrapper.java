/*
 * Base for menu adapters that give out wrapper objects for menu items and submenus. A
 * CompatMenuItem or CompatSubMenu is wrapped in a WrappedMenuItem or WrappedSubMenu built with the
 * stored context, while any other item or submenu is returned unchanged. Each wrapper is cached in
 * a SmallArrayMap keyed by the wrapped object, so repeated calls with the same item return the
 * same wrapper. Subclasses supply the lifecycle operations and the callback.
 */
package app.menu;

import android.content.Context;
import android.view.MenuItem;
import android.view.SubMenu;

import app.callback.CallbackHost$Callback;
import app.collection.SmallArrayMap;
import app.menucompat.CompatMenuItem;
import app.menucompat.CompatSubMenu;

public abstract class BaseMenuWrapper {
    /**
     * Typed as Object but cast to Context each time a wrapper is created.
     */
    public Object context;
    // Lazily created wrapper caches; the int constructor stores arrays here instead.
    public Object menuItemWrappers;
    public Object subMenuWrappers;

    public BaseMenuWrapper(Context context) {
        this.context = context;
    }

    public final MenuItem wrapMenuItem(MenuItem menuItem) {
        if (!(menuItem instanceof CompatMenuItem)) {
            return menuItem;
        }
        CompatMenuItem compatItem = (CompatMenuItem) menuItem;
        // The map is created on the first compat item, so a menu that passes only plain items
        // never allocates it.
        if (this.menuItemWrappers == null) {
            this.menuItemWrappers = new SmallArrayMap<>();
        }
        MenuItem wrapped = (MenuItem) ((SmallArrayMap) this.menuItemWrappers).getOrDefault(compatItem, null);
        if (wrapped == null) {
            wrapped = new WrappedMenuItem((Context) this.context, compatItem);
            ((SmallArrayMap) this.menuItemWrappers).put(compatItem, wrapped);
        }
        return wrapped;
    }

    public final SubMenu wrapSubMenu(SubMenu subMenu) {
        if (!(subMenu instanceof CompatSubMenu)) {
            return subMenu;
        }
        CompatSubMenu compatSubMenu = (CompatSubMenu) subMenu;
        if (this.subMenuWrappers == null) {
            this.subMenuWrappers = new SmallArrayMap<>();
        }
        // Same lookup-then-insert pattern as for items, with its own cache, so a submenu and an
        // item never share entries.
        SubMenu wrappedSubMenu = (SubMenu) ((SmallArrayMap) this.subMenuWrappers).getOrDefault(compatSubMenu, null);
        if (wrappedSubMenu == null) {
            wrappedSubMenu = new WrappedSubMenu((Context) this.context, compatSubMenu);
            ((SmallArrayMap) this.subMenuWrappers).put(compatSubMenu, wrappedSubMenu);
        }
        return wrappedSubMenu;
    }

    public abstract void flush();

    public abstract void reset();

    public abstract void setCallback(CallbackHost$Callback callback);

    public abstract void start();

    public abstract void stop();

    public abstract void release();

    public BaseMenuWrapper(int size) {
        this.menuItemWrappers = new float[(size * 2)];
        this.subMenuWrappers = new int[size];
    }
}
