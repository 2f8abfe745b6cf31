/*
 * Builds a lookup tree from a goods item's SKUs and answers which attribute values occur together
 * in one SKU. The constructor turns each SKU into its own chain under a shared root: the first
 * value's node has the root as parent, each later node has the previous one as parent and is set
 * as its child, and every node of every chain goes into one flat list. getNodeListByKey finds the
 * nodes for a chosen value in such a list, and getRelativeNode returns the other nodes of a node's
 * chain.
 */
package com.telvotra.app.widget.flowlayout.sku;

import android.text.TextUtils;

import com.telvotra.httpservice.model.response.goods.Goods;
import com.telvotra.httpservice.model.response.goods.Sku;
import com.telvotra.httpservice.model.response.goods.SkuValue;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class SkuHelper {

  private static final String KEY_ROOT = "root";
  private SkuAttrTreeNode root;
  private List<SkuAttrTreeNode> treeNodes;
  private static final SkuValue ROOT = new SkuValue(KEY_ROOT);

  public SkuHelper(Goods goods) {
    this.root = new SkuAttrTreeNode(ROOT);
    this.treeNodes = new ArrayList<SkuAttrTreeNode>();
    initTreeNodes(goods);
  }

  public SkuAttrTreeNode getRoot() {
    return root;
  }

  public List<SkuAttrTreeNode> getTreeNodes() {
    if (treeNodes == null) {
      treeNodes = new ArrayList<SkuAttrTreeNode>();
    }
    return treeNodes;
  }

  /**
   * 找出和某个规格人选中的属性名称一致的节点
   *
   * @param sourceNodes 待检索的规格节点数据
   * @param key 用户已选中的属性值
   * @return 找到的节点列表，使用列表是因为可能出现重复的属性（存在于不同的sku商品当中）
   */
  public List<SkuAttrTreeNode> getNodeListByKey(List<SkuAttrTreeNode> sourceNodes, String key) {

    List<SkuAttrTreeNode> currentNodeList = new ArrayList<>();
    for (SkuAttrTreeNode node : sourceNodes) {
      // TextUtils.equals treats two null values as equal; the same value in several SKUs gives one
      // node per SKU.
      if (TextUtils.equals(node.getKey().value, key)) {
        currentNodeList.add(node);
        Timber.d("selected node %s", node.getValue().toString());
      }
    }

    return currentNodeList;
  }

  /* *
   * 找到指定节点所在分支上的所有子孙节点和祖先节点（不含根节点）
   */
  public List<SkuAttrTreeNode> getRelativeNode(SkuAttrTreeNode currentNode) {
    List<SkuAttrTreeNode> relativeNodes = new ArrayList<>();
    // Collects descendants first, then ancestors from the nearest parent upward, leaving out the
    // node itself and the root. Example: for M in the chain red, M, cotton the result is cotton,
    // red.
    setRelativeChild(relativeNodes, currentNode, currentNode);
    return relativeNodes;
  }

  private void setRelativeChild(List<SkuAttrTreeNode> relativeNodes,
      SkuAttrTreeNode currentNode,
      SkuAttrTreeNode sourceNode) {
    if (currentNode.getChild() != null) {
      relativeNodes.add(currentNode.getChild());
      setRelativeChild(relativeNodes, currentNode.getChild(), sourceNode);
    } else {
      setRelativeParent(relativeNodes, sourceNode);
    }
  }

  private void setRelativeParent(List<SkuAttrTreeNode> relativeNodes, SkuAttrTreeNode currentNode) {
    // The walk stops at the node whose parent's key equals ROOT, so the root never enters the
    // list.
    if (currentNode.getParent() != null && !currentNode.getParent().getKey().equals(ROOT)) {
      relativeNodes.add(currentNode.getParent());
      setRelativeParent(relativeNodes, currentNode.getParent());
    }
  }

  // 构建规格树
  private void initTreeNodes(Goods goods) {
    // 每个sku的规格值按顺序组成一条从根节点开始的分支，最底下一层为叶子节点
    if (goods == null || goods.skuList == null || goods.skuList.isEmpty()) {
      return;
    }

    for (Sku sku : goods.skuList) {
      if (sku == null || sku.skuValues == null || sku.skuValues.isEmpty()) {
        continue;
      }

      // 该叶子节点下的属性以及sku相关的一些信息
      SkuTreeValue skuTreeValue = new SkuTreeValue();
      // One value object is shared by every node of this SKU's chain, not only by the leaf.
      skuTreeValue.skuId = sku.skuId;
      skuTreeValue.sellVolume = sku.sellVolume;
      skuTreeValue.costPrice = sku.costPrice;
      skuTreeValue.memberPrice = sku.memberPrice;
      skuTreeValue.sellPrice = sku.sellPrice;
      skuTreeValue.sellState = sku.sellState;
      skuTreeValue.stock = sku.stock;
      skuTreeValue.nums = sku.nums;
      skuTreeValue.weight = sku.weight;
      skuTreeValue.version = sku.version;

      SkuAttrTreeNode treeNode = null;
      List<SkuAttrTreeNode> relativeNodes = new ArrayList<>();
      for (int pos = 0; pos < sku.skuValues.size(); pos++) {
        if (treeNode == null) {
          treeNode = new SkuAttrTreeNode(sku.skuValues.get(pos), skuTreeValue, getRoot(), pos);
        } else {
          treeNode = new SkuAttrTreeNode(sku.skuValues.get(pos), skuTreeValue,
              relativeNodes.get(pos - 1), pos);
          // relativeNodes holds this SKU's nodes so far, so pos - 1 is the previous node; the root
          // is never given a child.
          relativeNodes.get(pos - 1).setChild(treeNode);
        }

        relativeNodes.add(treeNode);
      }

      treeNodes.addAll(relativeNodes);
    }
  }
}
