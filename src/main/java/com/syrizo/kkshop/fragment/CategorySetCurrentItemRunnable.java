/*
 * Deferred switch of the category fragment's pager to a fixed page; the position is captured when
 * built and applied only when run executes.
 */
package com.syrizo.kkshop.fragment;

class CategorySetCurrentItemRunnable implements Runnable
{
    final CategoryFragmentl owner;
    final int position;

    CategorySetCurrentItemRunnable(CategoryFragmentl owner, int position)
    {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void run()
    {
        owner.viewPager.setCurrentItem(position);
    }
}
