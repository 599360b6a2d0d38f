/*
 * Paints toggle buttons through one shared UI instance. update paints a state-dependent background
 * and then calls paint, which lays out icon and text inside the insets and draws the icon, the
 * HTML view or plain text, and the focus mark; SlafUtils.paintOver is drawn last. The icon drawn
 * is picked from the button model's enabled, pressed, armed, selected and rollover flags, falling
 * back to the default icon.
 */
package com.welroro.slaf;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicHTML;
import javax.swing.plaf.basic.BasicToggleButtonUI;
import javax.swing.text.View;

public class SlafToggleButtonUI
    extends BasicToggleButtonUI
{
  /**
   * A single instance serves every toggle button, so the class keeps no per-button fields and
   * reads all state from the button passed in.
   */
  private static final SlafToggleButtonUI togglebuttonui
    =new SlafToggleButtonUI();
  
  public static ComponentUI createUI(JComponent _c)
  {
    return togglebuttonui;
  }
  
  public void installUI(JComponent _c)
  {
    super.installUI(_c);
    SlafUtils.setOpaque(_c);
    SlafUtils.setRollover((AbstractButton)_c);
    SlafUtils.installFocusBorder(_c,"ToggleButton",true);
  }

  public void paint(Graphics _g, JComponent _c)
  {
    AbstractButton b = (AbstractButton) _c;

    Dimension  d =b.getSize();
    FontMetrics fm=_g.getFontMetrics();
 
    Insets i=_c.getInsets();
    Rectangle viewRect=new Rectangle(d);
    viewRect.x+=i.left;
    viewRect.y+=i.top;
    // viewRect.x already holds i.left, so subtracting (i.right + x) removes both horizontal
    // insets: width 100 with left 4 and right 4 gives 92. Height is reduced by top and bottom the
    // same way.
    viewRect.width -= (i.right  +viewRect.x);
    viewRect.height-= (i.bottom +viewRect.y);
    Rectangle iconRect=new Rectangle();
    Rectangle textRect=new Rectangle();
    _g.setFont(_c.getFont());
    // layoutCompoundLabel fills iconRect and textRect and returns the text to draw, which may be
    // clipped. The gap is 0 when there is no text, so an icon-only button gets no offset.
    String text = SwingUtilities.layoutCompoundLabel
      (b, fm, b.getText(),b.getIcon(),
       b.getVerticalAlignment(),b.getHorizontalAlignment(),
       b.getVerticalTextPosition(),b.getHorizontalTextPosition(),
       viewRect,iconRect,textRect,
       b.getText()==null ? 0 : getDefaultTextIconGap(b));
    // Paint the Icon
    if(b.getIcon()!=null)
      paintIcon(_g,b,iconRect);
    // Draw the Text
    if(text != null && !text.equals(""))
    {
      // BasicHTML stores a View under this key when the text is HTML; that view paints in place of
      // the plain string.
      View v = (View)_c.getClientProperty(BasicHTML.propertyKey);
      if(v != null)
        v.paint(_g,textRect);
      else
        paintText(_g,b,textRect,text);
    }
    // draw the focus
    if(SlafUtils.hasFocus(b)&&b.isFocusPainted())
      paintFocus(_g,b,viewRect,textRect,iconRect);
  }

  protected void paintBackground(Graphics _g,AbstractButton _b)
  {
    Rectangle bounds=SlafUtils.getFullRect(_b);
    int state=SlafUtils.getStatus(_b);
    SlafUtils.paintBackground
      (_g,bounds,_b,SlafUtils.getAdaptedBackground(_b,"ToggleButton"),state);
  }

  public void update(Graphics _g,JComponent _c)
  {
    // Background must come first, because the content and the overlay are painted on top of it.
    paintBackground(_g,(AbstractButton)_c);
    paint(_g,_c);
    SlafUtils.paintOver(_g,(AbstractButton)_c);
  }

  protected void paintFocus(Graphics _g,AbstractButton _b,
                            Rectangle _viewRect,Rectangle _textRect,
                            Rectangle _iconRect)
  {
    SlafUtils.paintFocus(_g,_b,_viewRect,_textRect,_iconRect);
  }

  /**
   * Precedence runs as follows: the disabled icon when disabled; the pressed icon, else the
   * selected icon, while pressed and armed; the selected icon when selected; the rollover icon
   * only if rollover is enabled. Any null result falls back to getIcon().
   */
  protected Icon getIcon(AbstractButton _b)
  {
    ButtonModel model=_b.getModel();
    Icon icon=null;
    if(!model.isEnabled())
      icon=_b.getDisabledIcon();
    else if(model.isPressed() && model.isArmed())
    {
      icon=_b.getPressedIcon();
      if(icon==null)
        icon=_b.getSelectedIcon();
    }
    else if(model.isSelected())
      icon=_b.getSelectedIcon();
    else if(_b.isRolloverEnabled()&&model.isRollover())
      icon=_b.getRolloverIcon();
    if(icon==null)icon=_b.getIcon();
    return icon;
  }

  protected void paintIcon(Graphics _g,AbstractButton _b,Rectangle _iconRect)
  {
    // paint calls this only when b.getIcon() is non-null, so the fallback inside getIcon always
    // yields an icon here.
    getIcon(_b).paintIcon(_b,_g,_iconRect.x,_iconRect.y);
  }

  protected void paintButtonPressed(Graphics g,AbstractButton b)
  { }

  protected void paintText(Graphics _g,AbstractButton _b,Rectangle _textRect,
                           String _text)
  {
    SlafUtils.drawString(_g,_text, _textRect.x,_textRect.y,"ToggleButton",_b);
  }
}
