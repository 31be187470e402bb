/*
 * An empty Group subclass with no behaviour of its own.
 */
package tet.choibai.vuikhoe.group;

import com.badlogic.gdx.scenes.scene2d.Group;

public class QuestItem extends Group {

}
