/*
 * Node of the SKU lookup tree keyed by one attribute value, with SKU data as payload and level as
 * that value's position in its SKU's value list; getParent and getChild narrow the base types.
 */
package com.telvotra.app.widget.flowlayout.sku;

import com.telvotra.httpservice.model.response.goods.SkuValue;

/**
 * 查找关系树节点
 *
 */
public class SkuAttrTreeNode extends TreeNode<SkuValue,SkuTreeValue> {

    /**
     * 层级，也就是规格属性当中的第几个
     */
    public int level;

    public SkuAttrTreeNode(SkuValue key) {
        // Root form: no payload, no parent, level -1.
        this(key, null, null, -1);
    }
    
    public SkuAttrTreeNode(SkuValue key, SkuTreeValue value, TreeNode<SkuValue, SkuTreeValue> parentNode, int level) {
        super(key, value, parentNode);
        this.level = level;
    }
    
    @Override
    public SkuAttrTreeNode getParent() {
        return (SkuAttrTreeNode) super.getParent();
    }
    
    @Override
    public SkuAttrTreeNode getChild() {
        return (SkuAttrTreeNode) super.getChild();
    }

    @Override
    public String toString() {
        return "{level=" + level + "} " + super.toString();
    }
}
