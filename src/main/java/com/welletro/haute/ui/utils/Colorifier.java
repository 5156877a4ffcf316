/*
 * Paints a mannequin figure or a circles view from a palette and a rule, where rule[i] is the
 * palette index for layer i+1.
 */
package com.welletro.haute.ui.utils;

import com.welletro.haute.widget.CirclesView;
import com.welletro.haute.widget.MannequinView;

public class Colorifier {

  /**
   * For rule {2, 0, 1}, layer 3 gets colors[1], layer 2 gets colors[0] and layer 1 gets colors[2].
   * An empty rule or one longer than six matches no case and paints nothing.
   */
  public static void fill(MannequinView mannequinView, int[] colors, byte[] rule) {

    // Falls through so every layer up to the rule's length gets colored
    switch (rule.length) {
      case 6:
        mannequinView.setColorLayer6(colors[rule[5]]);
      case 5:
        mannequinView.setColorLayer5(colors[rule[4]]);
      case 4:
        mannequinView.setColorLayer4(colors[rule[3]]);
      case 3:
        mannequinView.setColorLayer3(colors[rule[2]]);
      case 2:
        mannequinView.setColorLayer2(colors[rule[1]]);
      case 1:
        mannequinView.setColorLayer1(colors[rule[0]]);
        break;
    }
  }

  /**
   * The circles view takes the whole palette and rule and does its own mapping.
   */
  public static void fill(CirclesView circles, int[] colors, byte[] rule) {
    circles.setColors(colors, rule);
  }

}
