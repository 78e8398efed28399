/* Stand-in for the TuSDK image filter SDK's TuEditFilterOption: keeps the filter screen's settings, and fragment()
 * makes the screen from the component class (TuEditFilterFragment when none is set) with its root layout. The
 * filter settings have no effect, since the stand-in has no filters. */
package org.lasque.tusdk.impl.components.filter;

import java.util.List;

public class TuEditFilterOption {
    private List<String> filterGroup;
    private boolean autoRemoveTemp;
    private boolean enableFilterConfig;
    private boolean displayFiltersSubtitles;
    private boolean enableOnlineFilter;
    private boolean enableFiltersHistory;
    private boolean renderFilterThumb;
    private boolean showResultPreview;
    private Class<?> componentClazz = TuEditFilterFragment.class;
    private int rootViewLayoutId;
    private int filterTableCellLayoutId;

    public void setFilterGroup(List<String> filterGroup) {
        this.filterGroup = filterGroup;
    }

    public void setAutoRemoveTemp(boolean autoRemoveTemp) {
        this.autoRemoveTemp = autoRemoveTemp;
    }

    public void setEnableFilterConfig(boolean enableFilterConfig) {
        this.enableFilterConfig = enableFilterConfig;
    }

    public void setDisplayFiltersSubtitles(boolean displayFiltersSubtitles) {
        this.displayFiltersSubtitles = displayFiltersSubtitles;
    }

    public void setEnableOnlineFilter(boolean enableOnlineFilter) {
        this.enableOnlineFilter = enableOnlineFilter;
    }

    public void setEnableFiltersHistory(boolean enableFiltersHistory) {
        this.enableFiltersHistory = enableFiltersHistory;
    }

    public void setRenderFilterThumb(boolean renderFilterThumb) {
        this.renderFilterThumb = renderFilterThumb;
    }

    public void setShowResultPreview(boolean showResultPreview) {
        this.showResultPreview = showResultPreview;
    }

    public void setComponentClazz(Class<?> componentClazz) {
        this.componentClazz = componentClazz;
    }

    public void setRootViewLayoutId(int rootViewLayoutId) {
        this.rootViewLayoutId = rootViewLayoutId;
    }

    public void setFilterTableCellLayoutId(int filterTableCellLayoutId) {
        this.filterTableCellLayoutId = filterTableCellLayoutId;
    }

    public TuEditFilterFragment fragment() {
        TuEditFilterFragment fragment;
        try {
            fragment = (TuEditFilterFragment) componentClazz.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("cannot create " + componentClazz, e);
        }
        fragment.setRootViewLayoutId(rootViewLayoutId);
        return fragment;
    }
}
