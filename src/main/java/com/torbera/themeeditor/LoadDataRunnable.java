/*
 * Job that loads theme data through ThemeResources.loadData from the owner's source and then shows
 * HomeFragment. Any exception is printed and passed to a LoadErrorRunnable, which is posted to the
 * UI thread.
 */
package com.torbera.themeeditor;

class LoadDataRunnable implements Runnable {
    final LoadingFragment owner;

    LoadDataRunnable(LoadingFragment loadingFragment) {
        this.owner = loadingFragment;
    }

    @Override
    public void run() {
        try {
            ThemeResources.loadData(this.owner.getActivity(), this.owner.getContext(), this.owner.source);
            // Reached only if loadData returns normally, so a failed load never opens
            // HomeFragment.
            this.owner.activity.showFragment(new HomeFragment(), false);
        }
        catch (Exception e) {
            e.printStackTrace();
            this.owner.activity.runOnUiThread(new LoadErrorRunnable(this, e));
        }
    }
}
