/*
 * Immutable value for a tab switch, holding a tab index and a flag to recreate the root, with
 * equals, hashCode and toString based on those values.
 */
package com.veltavo.luna.features;

public final class MainNavigationTabSwitchParams {
    public final int index;
    public final boolean recreateRoot;

    /**
     * Nothing is validated here, so any int, including a negative one, is stored as given.
     */
    public MainNavigationTabSwitchParams(int index, boolean recreateRoot) {
        this.index = index;
        this.recreateRoot = recreateRoot;
    }

    public final int getIndex() {
        return this.index;
    }

    public final boolean getRecreateRoot() {
        return this.recreateRoot;
    }

    /**
     * Two instances are equal only when both index and recreateRoot match, and any other type,
     * including null, gives false.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MainNavigationTabSwitchParams)) {
            return false;
        }
        MainNavigationTabSwitchParams mainNavigationTabSwitchParams = (MainNavigationTabSwitchParams) o;
        if (this.index != mainNavigationTabSwitchParams.index) {
            return false;
        }
        if (this.recreateRoot != mainNavigationTabSwitchParams.recreateRoot) {
            return false;
        }
        return true;
    }

    /**
     * Multiplies the index by 31 and adds 1 or 0 for the flag. For example, index 2 with true
     * gives 63, so equal instances hash the same.
     */
    @Override
    public int hashCode() {
        int hashCode = Integer.hashCode(this.index) * 31;
        boolean recreateRoot = this.recreateRoot;
        if (recreateRoot) {
            recreateRoot = true;
        }
        return hashCode + (recreateRoot ? 1 : 0);
    }

    /**
     * Produces text such as MainNavigationTabSwitchParams(index=2, recreateRoot=true).
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("MainNavigationTabSwitchParams(index=");
        sb.append(this.index);
        sb.append(", recreateRoot=");
        sb.append(this.recreateRoot);
        sb.append(")");
        return sb.toString();
    }
}
