// Stand-in for addapp android-pickers' OnItemPickListener (cn.addapp.pickers.listeners), which is
// not served here: hears the item picked, with its index.
package cn.addapp.pickers.listeners;

public interface OnItemPickListener<T> {
    void onItemPicked(int index, T item);
}
