package com.welroro.slaf;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.plaf.BorderUIResource;
import javax.swing.plaf.basic.BasicGraphicsUtils;

/**
 * Painting helpers of the delegates and the tree cell renderer. Keys are read through SlafManager
 * under a prefix, by default the component's UI class ID less its trailing "UI".
 */
public class SlafUtils
{
    /** The key suffixes of the statuses 1 rollover, 2 pressed and 3 selected. */
    private static final String[] STATUS_KEYS=
    { null, ".rolloverBackground", ".pressedBackground", ".selectedBackground" };

    /** "ToggleButtonUI" gives "ToggleButton". */
    private static String getPrefix(JComponent _c)
    {
	String id=_c.getUIClassID();
	// Drops the last two characters, which in Swing's class IDs are "UI".
	return id.substring(0,id.length()-2);
    }

    public static void setOpaque(JComponent _c)
    {
	// With no key the component stays opaque.
	_c.setOpaque(SlafManager.getBoolean(getPrefix(_c)+".opaque",true));
    }

    public static void setRollover(AbstractButton _b)
    {
	// The button listener sets the model's rollover only while rollover is enabled, and getStatus
	// checks it too.
	_b.setRolloverEnabled(true);
    }

    /**
     * Wraps the border in the one under <prefix>.focusBorder, painted only while the component has
     * the focus. Its insets always count, so nothing moves when the focus changes. The result is a
     * UIResource, so the next installUI starts again from the look and feel's border.
     */
    public static void installFocusBorder(JComponent _c, String _prefix, boolean _keepBorder)
    {
	final Border focus=SlafManager.getBorder(_prefix+".focusBorder",null);
	// Without the key the component's border is left as it is.
	if(focus==null) return;
	Border onFocus=new Border()
	{
	    public void paintBorder(Component _d, Graphics _g, int _x, int _y, int _w, int _h)
	    {
		// This border is only set on the JComponent passed to installFocusBorder.
		if(hasFocus((JComponent)_d)) focus.paintBorder(_d,_g,_x,_y,_w,_h);
	    }

	    public Insets getBorderInsets(Component _d)
	    {
		return focus.getBorderInsets(_d);
	    }

	    // Not opaque, since nothing is painted while the focus is elsewhere.
	    public boolean isBorderOpaque()
	    { return false; }
	};
	// The focus border lies outside; with _keepBorder false the inner border is null and only the
	// focus border remains.
	_c.setBorder(new BorderUIResource.CompoundBorderUIResource
		     (onFocus,_keepBorder?_c.getBorder():null));
    }

    public static boolean hasFocus(JComponent _c)
    {
	return _c.isFocusOwner();
    }

    public static Rectangle getFullRect(JComponent _c)
    {
	return new Rectangle(0,0,_c.getWidth(),_c.getHeight());
    }

    public static Rectangle getViewRect(JComponent _c)
    {
	return SwingUtilities.calculateInnerArea(_c,null);
    }

    public static Color getBackground(JComponent _c)
    {
	return _c.getBackground();
    }

    /**
     * 0 normal, 1 rolled over, 2 pressed, 3 selected. Pressed wins over selected, and selected over
     * rollover, as in SlafToggleButtonUI.getIcon.
     */
    public static int getStatus(AbstractButton _b)
    {
	ButtonModel model=_b.getModel();
	// Pressed counts only while armed, so dragging off the button shows its selected or rollover
	// status instead.
	if(model.isPressed() && model.isArmed()) return 2;
	if(model.isSelected()) return 3;
	if(_b.isRolloverEnabled() && model.isRollover()) return 1;
	return 0;
    }

    public static Color getAdaptedBackground(AbstractButton _b, String _prefix)
    {
	if(_b.isEnabled()) return _b.getBackground();
	// A disabled button keeps its own background when the key is absent.
	return SlafManager.getColor(_prefix+".disabledBackground",_b.getBackground());
    }

    public static void paintBackground(Graphics _g, JComponent _c)
    {
	paintBackground(_g,getFullRect(_c),_c,getBackground(_c));
    }

    public static void paintBackground(Graphics _g, Rectangle _r, JComponent _c, Color _bg)
    {
	paintBackground(_g,_r,_c,_bg,0);
    }

    public static void paintBackground(Graphics _g, Rectangle _r, JComponent _c, Color _bg,
				       int _status)
    {
	paintBackground(_g,_r,_c,_bg,_status,getPrefix(_c));
    }

    /**
     * Paints nothing for a component that is not opaque. Statuses other than 0 use their key's
     * colour, else the given one made brighter (rollover) or darker (pressed, selected).
     */
    public static void paintBackground(Graphics _g, Rectangle _r, JComponent _c, Color _bg,
				       int _status, String _prefix)
    {
	// A component that is not opaque lets its parent show through.
	if(!_c.isOpaque()) return;
	Color color=_bg;
	if(_status!=0)
	    color=SlafManager.getColor
		(_prefix+STATUS_KEYS[_status],_status==1?_bg.brighter():_bg.darker());
	_g.setColor(color);
	_g.fillRect(_r.x,_r.y,_r.width,_r.height);
    }

    /**
     * Veils a disabled button with its background at half alpha.
     */
    public static void paintOver(Graphics _g, AbstractButton _b)
    {
	if(_b.isEnabled()) return;
	Color bg=_b.getBackground();
	Rectangle r=getFullRect(_b);
	// Alpha 128 of 255 blends what lies below about halfway toward the background.
	_g.setColor(new Color(bg.getRed(),bg.getGreen(),bg.getBlue(),128));
	_g.fillRect(r.x,r.y,r.width,r.height);
    }

    /**
     * A one-pixel rectangle around the text, or around the icon when there is no text.
     */
    public static void paintFocus(Graphics _g, AbstractButton _b, Rectangle _viewRect,
				  Rectangle _textRect, Rectangle _iconRect)
    {
	// An empty text rectangle means no text, so the icon is framed.
	Rectangle r=_textRect.isEmpty()?_iconRect:_textRect;
	_g.setColor(SlafManager.getColor(getPrefix(_b)+".focus",_b.getForeground()));
	// drawRect spans width+1 pixels, so a text rect at x 10, width 20 is framed by lines at x 9
	// and x 30, one pixel outside.
	_g.drawRect(r.x-1,r.y-1,r.width+1,r.height+1);
    }

    /**
     * _y is the top of the text, so the baseline lies one ascent below it. The mnemonic is
     * underlined.
     */
    public static void drawString(Graphics _g, String _text, int _x, int _y, String _prefix,
				  AbstractButton _b)
    {
	if(_b.isEnabled())
	    _g.setColor(_b.getForeground());
	else
	    _g.setColor(SlafManager.getColor(_prefix+".disabledText",Color.gray));
	// A mnemonic index of -1 underlines nothing. With _y 4 and ascent 12 the baseline is at 16.
	BasicGraphicsUtils.drawStringUnderlineCharAt
	    (_b,(Graphics2D)_g,_text,_b.getDisplayedMnemonicIndex(),
	     _x,_y+_g.getFontMetrics().getAscent());
    }
}
