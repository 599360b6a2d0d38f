package com.welroro.slaf;

import javax.swing.plaf.basic.BasicSeparatorUI;

/**
 * Separator delegate, the base of SlafToolBarSeparatorUI.
 */
public class SlafSeparatorUI
       extends  BasicSeparatorUI
{
}
