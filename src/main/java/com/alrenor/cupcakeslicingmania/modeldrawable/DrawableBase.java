/*
 * Abstract base for drawable game items, holding a numeric id and a full-size sprite.
 */
package com.alrenor.cupcakeslicingmania.modeldrawable;

import com.wiyun.engine.nodes.Sprite;

public abstract class DrawableBase {
    public int id;
    public Sprite fullSprite;
}
