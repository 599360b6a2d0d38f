/*
 * Tool tip UI shared by all tool tips. It installs colours, font and border from the ToolTip
 * defaults, paints a themed background and draws the tip text as one line. Preferred, minimum and
 * maximum sizes are equal: text width plus horizontal insets, by font height plus vertical insets.
 * On each property change it works out whether the tip sits in a heavyweight popup window, makes
 * the parent non-opaque, and stores the result as client properties on the parent and the tip.
 */
package com.welroro.slaf;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Toolkit;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Serializable;

import javax.swing.JComponent;
import javax.swing.JToolTip;
import javax.swing.LookAndFeel;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.ToolTipUI;

public class SlafToolTipUI
    extends ToolTipUI
    implements Serializable,PropertyChangeListener
{
    /**
     * One shared instance serves all tips; per-tip results are stored as client properties, not
     * fields.
     */
    private static final SlafToolTipUI tooltipUI=new SlafToolTipUI();

    // ComponentUI
  
    public static ComponentUI createUI(JComponent _c)
    {
	return tooltipUI;
    }

    public void installUI(JComponent _c)
    {
	installDefaults(_c);
	installListeners(_c);
	SlafUtils.setOpaque(_c);
    }

    public void uninstallUI(JComponent _c)
    {
    	uninstallDefaults(_c);
	uninstallListeners(_c);
    }
  
    protected void installDefaults(JComponent _c)
    {
    	LookAndFeel.installColorsAndFont
	    (_c,"ToolTip.background","ToolTip.foreground","ToolTip.font");
	LookAndFeel.installBorder(_c,"ToolTip.border");
    }

    protected void uninstallDefaults(JComponent _c)
    {
	LookAndFeel.uninstallBorder(_c);
    }    

    protected void installListeners(JComponent _c)
    {
	_c.addPropertyChangeListener(this);
    }

    protected void uninstallListeners(JComponent _c)
    {
	_c.removePropertyChangeListener(this);
    }

    // PropertyChangeListener

    public void propertyChange(PropertyChangeEvent _e)
    {
	// Walks up four levels from the tooltip. Meeting an opaque JComponent on the way clears
	// ancestor, so the flag is true only when nothing opaque lies between the tooltip and a
	// heavyweight popup window.
	JComponent tip=(JComponent)_e.getSource();
	Container  ancestor=tip;
	// After four steps, ancestor is the fourth ancestor, or null if an opaque JComponent or the
	// top of the hierarchy was reached first.
	for(int i=0;i<4;i++)
	{
	    if((ancestor instanceof JComponent)&&(((JComponent)ancestor).isOpaque()))
		ancestor=null;
	    if(ancestor!=null) ancestor=ancestor.getParent();
	}
	// The popup window class is matched by its name string; javax.swing.Popup.HeavyWeightWindow is
	// not accessible from this package.
	Boolean inHeavyWeightPopup=(ancestor!=null)&&("javax.swing.Popup$HeavyWeightWindow".equals(ancestor.getClass().getName()))?Boolean.TRUE:Boolean.FALSE;
	Container parent=tip.getParent();
	if(parent instanceof JComponent)
	{
	    ((JComponent)parent).putClientProperty
		("SLAF_OPAQUE_PANEL",inHeavyWeightPopup);
	    ((JComponent)parent).setOpaque(false);
	    // putClientProperty fires a property change on the tip, which calls this method again;
	    // writing only when the value differs lets that second call end without another write.
	    if(!inHeavyWeightPopup.equals(tip.getClientProperty("SLAF_NO_SHADOW")))
		tip.putClientProperty
		    ("SLAF_NO_SHADOW",inHeavyWeightPopup);
	}
    }

    // SlafToolTipUI

    protected void paintBackground(Graphics _g, JComponent _c)
    {
    	SlafUtils.paintBackground(_g,_c);
    }
  
    public void update(Graphics _g, JComponent _c)
    {
	paintBackground(_g,_c);
	paint(_g,_c);
    }

    public void paint(Graphics _g,JComponent _c)
    {
    	String tipText = ((JToolTip)_c).getTipText();
	// Null or empty text draws nothing beyond the background.
	if((tipText==null)||("".equals(tipText))) return;
	Insets insets = _c.getInsets();
  
	Font font = _c.getFont();
	FontMetrics fontMetrics = _c.getToolkit().getFontMetrics(font);
  
	_g.setColor(_c.getForeground());
	_g.setFont(font);
	// The baseline sits at the top inset plus the ascent, so the top of the glyphs lines up with
	// the inset.
	_g.drawString
	    (tipText,insets.left,insets.top+fontMetrics.getAscent());
    }

    public Dimension getPreferredSize(JComponent _c)
    {
    	Insets insets = _c.getInsets();
    	Font font = _c.getFont();
    	// Uses the default toolkit's metrics, whereas paint takes metrics from the component's own
    	// toolkit.
    	FontMetrics fontMetrics = Toolkit.getDefaultToolkit().getFontMetrics(font);
  
    	String tipText = ((JToolTip)_c).getTipText();
    	if(tipText == null){
    	    // Null text still reserves one line of height. With insets of 2 on every side and a
    	    // font height of 15, the size is 4 by 19.
    	    return new Dimension(insets.left + insets.right,
    				 insets.top + insets.bottom + fontMetrics.getHeight());
	}
    	else{
    	    return new Dimension(insets.left + insets.right + fontMetrics.stringWidth(tipText),
				 insets.top + insets.bottom + fontMetrics.getHeight());
	}
    }

    public Dimension getMinimumSize(JComponent _c)
    {
    	return getPreferredSize(_c);
    }
    
    public Dimension getMaximumSize(JComponent _c)
    {
    	return getPreferredSize(_c);
    }
}
