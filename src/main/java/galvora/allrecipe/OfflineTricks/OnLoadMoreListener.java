/*
 * Declares one callback, onLoadMore, with no arguments and no result.
 */
package galvora.allrecipe.OfflineTricks;

interface OnLoadMoreListener {
    void onLoadMore();
}
