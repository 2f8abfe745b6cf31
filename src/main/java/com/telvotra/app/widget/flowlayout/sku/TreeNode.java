package com.telvotra.app.widget.flowlayout.sku;

/**
 * A node of a single chain: a key, the value it carries, its parent and its one child.
 */
public class TreeNode<K, V> {

    private K key;
    private V value;
    private TreeNode<K, V> parent;
    private TreeNode<K, V> child;

    public TreeNode(K key, V value, TreeNode<K, V> parentNode) {
        this.key = key;
        this.value = value;
        this.parent = parentNode;
    }

    public K getKey() {
        return key;
    }

    public V getValue() {
        return value;
    }

    public TreeNode<K, V> getParent() {
        return parent;
    }

    public TreeNode<K, V> getChild() {
        return child;
    }

    public void setChild(TreeNode<K, V> child) {
        this.child = child;
    }

    @Override
    public String toString() {
        return "TreeNode{key=" + key + ", value=" + value + '}';
    }
}
