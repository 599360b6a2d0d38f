/*
 * Tests each Slaf part through real Swing components. Before every test Slaf is installed again,
 * which resets the look and feel defaults. The put helper writes test keys into those defaults, so
 * no key carries over from one test to the next. The update helper paints a sized component
 * through its delegate into an image, and the tests then check pixels, insets, sizes, icons and
 * client properties.
 */
package com.welroro.slaf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.JToolTip;
import javax.swing.JTree;
import javax.swing.Popup;
import javax.swing.PopupFactory;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.LineBorder;
import javax.swing.plaf.ComponentUI;

import org.junit.Before;
import org.junit.Test;

/**
 * Each part of Slaf, through real Swing components under the installed look and feel.
 */
public class SlafLookAndFeelTest
{
    @Before
    public void install() throws Exception
    {
	UIManager.setLookAndFeel(new SlafLookAndFeel());
    }

    /** The look and feel's defaults, which the next install replaces. */
    private static void put(String _key, Object _value)
    {
	// These are the look-and-feel defaults rather than the program's, so the next @Before discards
	// them. UIManager.get, and through it SlafManager, still reads them unless a program default
	// with the same key hides them.
	UIManager.getLookAndFeelDefaults().put(_key,_value);
    }

    private static Icon square(Color _color)
    {
	BufferedImage image=new BufferedImage(12,12,BufferedImage.TYPE_INT_RGB);
	Graphics g=image.getGraphics();
	g.setColor(_color);
	g.fillRect(0,0,12,12);
	return new ImageIcon(image);
    }

    /** Paints the component into an image through its delegate's update. */
    private static BufferedImage update(JComponent _c)
    {
	// The image takes the component's size, so the component must be sized first, because a zero
	// width or height makes BufferedImage throw.
	BufferedImage image=new BufferedImage(_c.getWidth(),_c.getHeight(),BufferedImage.TYPE_INT_RGB);
	// Calls update rather than paint, so whatever the delegate does in update before painting is
	// included in the image.
	_c.getUI().update(image.getGraphics(),_c);
	return image;
    }

    @Test
    public void installRegistersTheDelegatesAndTheBorder()
    {
	JToolBar bar=new JToolBar();
	bar.addSeparator();
	assertTrue(new JToggleButton().getUI() instanceof SlafToggleButtonUI);
	assertTrue(bar.getUI() instanceof SlafToolBarUI);
	assertTrue(((JSeparator)bar.getComponentAtIndex(0)).getUI() instanceof SlafToolBarSeparatorUI);
	assertTrue(new JToolTip().getUI() instanceof SlafToolTipUI);
	assertEquals(new Insets(3,18,3,1),bar.getInsets());
    }

    @Test
    public void toggleButtonDarkensWhenSelectedAndVeilsWhenDisabled()
    {
	JToggleButton b=new JToggleButton(square(Color.blue));
	b.setSize(60,40);
	// Point (2,2) lies in the button's corner, outside the icon, so it samples the background.
	int plain=update(b).getRGB(2,2);
	b.setSelected(true);
	assertTrue(new Color(update(b).getRGB(2,2)).getRed()<new Color(plain).getRed());
	b.setSelected(false);
	b.setDisabledIcon(square(Color.red));
	b.setEnabled(false);
	// (30,20) is the centre of the 60x40 button and lies inside the centred 12x12 icon. The pixel
	// must not be pure red, because the half-alpha veil blends in the background. Red must still
	// exceed green by more than 50.
	Color icon=new Color(update(b).getRGB(30,20));
	assertNotEquals(Color.red,icon);
	assertTrue(icon.getRed()>icon.getGreen()+50);
    }

    @Test
    public void toggleButtonIconFollowsTheModel()
    {
	Icon plain=square(Color.white), disabled=square(Color.gray), pressed=square(Color.black),
	    selected=square(Color.red), rollover=square(Color.green);
	JToggleButton b=new JToggleButton(plain);
	b.setDisabledIcon(disabled);
	b.setPressedIcon(pressed);
	b.setSelectedIcon(selected);
	b.setRolloverIcon(rollover);
	// getIcon is called directly, so the icon choice is tested without any painting.
	SlafToggleButtonUI ui=(SlafToggleButtonUI)b.getUI();
	ButtonModel model=b.getModel();
	b.setEnabled(false);
	assertSame(disabled,ui.getIcon(b));
	b.setEnabled(true);
	// Pressed counts only together with armed, as in SlafUtils.getStatus.
	model.setArmed(true);
	model.setPressed(true);
	assertSame(pressed,ui.getIcon(b));
	// With no pressed icon, a pressed button falls back to the selected icon even though it is not
	// selected.
	b.setPressedIcon(null);
	assertSame(selected,ui.getIcon(b));
	model.setArmed(false);
	model.setPressed(false);
	b.setSelected(true);
	assertSame(selected,ui.getIcon(b));
	b.setSelected(false);
	model.setRollover(true);
	assertSame(rollover,ui.getIcon(b));
	model.setRollover(false);
	// With no flag set, the plain icon is returned.
	assertSame(plain,ui.getIcon(b));
    }

    @Test
    public void toolBarBorderInsetsAndPainting()
    {
	JToolBar bar=new JToolBar();
	bar.setFloatable(false);
	assertEquals(new Insets(3,18,3,3),bar.getInsets());
	bar.setOrientation(JToolBar.VERTICAL);
	// A vertical bar moves the 18-pixel gripper side to the top as 17, and a floatable vertical
	// bar then has a bottom inset of 1.
	assertEquals(new Insets(17,3,3,3),bar.getInsets());
	bar.setFloatable(true);
	assertEquals(new Insets(17,3,1,3),bar.getInsets());

	// A floatable bar falls back to the plain horizontal border.
	bar.setOrientation(JToolBar.HORIZONTAL);
	// The key is put after the bar already has its border, so the border must read the key when it
	// paints.
	put("ToolBar.horizontalBorder",new LineBorder(Color.red));
	BufferedImage image=new BufferedImage(100,30,BufferedImage.TYPE_INT_RGB);
	Graphics2D g=image.createGraphics();
	// Painting at (5,5) with size 90x20 puts the line's far corner at (5+90-1, 5+20-1) = (94,24).
	bar.getBorder().paintBorder(bar,g,5,5,90,20);
	assertEquals(Color.red.getRGB(),image.getRGB(5,5));
	assertEquals(Color.red.getRGB(),image.getRGB(94,24));
	// The border must leave the Graphics transform as it found it.
	assertTrue(g.getTransform().isIdentity());
    }

    @Test
    public void toolBarDragsOnlyFromTheGripper() throws Exception
    {
	JFrame frame=new JFrame();
	JToolBar bar=new JToolBar();
	bar.add(new JToggleButton("A"));
	frame.add(bar,BorderLayout.NORTH);
	frame.setSize(300,200);
	try
	{
	    SwingUtilities.invokeAndWait(() -> frame.setVisible(true));
	    // x=60 lies past the 18-pixel left inset that holds the gripper, so no drag window may
	    // appear. x=5 lies inside that inset, so one must appear.
	    assertFalse(drags(frame,bar,60));
	    assertTrue(drags(frame,bar,5));
	}
	finally
	{
	    // Disposes the frame even when an assertion fails, so no window outlives the test.
	    SwingUtilities.invokeAndWait(frame::dispose);
	}
    }

    /** Presses at _x, drags 100 px down, and tells whether a drag window shows. */
    private static boolean drags(JFrame _frame, JToolBar _bar, int _x) throws Exception
    {
	// A one-element array lets the lambda hand its result back to the caller.
	boolean[] shown={false};
	SwingUtilities.invokeAndWait(() ->
	{
	    // Presses at (_x,10) and drags to (_x,110), 100 pixels down. Both events are dispatched
	    // synchronously on the event dispatch thread.
	    _bar.dispatchEvent(new MouseEvent(_bar,MouseEvent.MOUSE_PRESSED,0,
					      MouseEvent.BUTTON1_DOWN_MASK,_x,10,1,false,MouseEvent.BUTTON1));
	    _bar.dispatchEvent(new MouseEvent(_bar,MouseEvent.MOUSE_DRAGGED,0,
					      MouseEvent.BUTTON1_DOWN_MASK,_x,110,1,false,MouseEvent.BUTTON1));
	    // Any visible window other than the frame counts as the drag window.
	    for(Window w:Window.getWindows())
		shown[0]|=(w!=_frame)&&w.isVisible();
	});
	return shown[0];
    }

    @Test
    public void separatorSizeFollowsOrientationKeysAndTheProgram()
    {
	JToolBar bar=new JToolBar();
	bar.addSeparator();
	JToolBar.Separator s=(JToolBar.Separator)bar.getComponentAtIndex(0);
	assertEquals(new Dimension(10,15),s.getPreferredSize());

	JToolBar vertical=new JToolBar(JToolBar.VERTICAL);
	vertical.addSeparator();
	JToolBar.Separator v=(JToolBar.Separator)vertical.getComponentAtIndex(0);
	ComponentUI ui=v.getUI();
	// A vertical separator swaps the horizontal 10x15 to 15x10. Its minimum and maximum equal the
	// preferred size, so a layout cannot stretch it.
	assertEquals(new Dimension(15,10),ui.getPreferredSize(v));
	assertEquals(ui.getPreferredSize(v),ui.getMinimumSize(v));
	assertEquals(ui.getPreferredSize(v),ui.getMaximumSize(v));

	s.setSeparatorSize(new Dimension(7,7));
	s.updateUI();
	// A size set by the program wins over the delegate's size, even after updateUI.
	assertEquals(new Dimension(7,7),s.getPreferredSize());

	// The autoboxed Integer matches the type check in SlafManager.getInteger. Only the width
	// changes, from 10 to 20, while the height stays 15.
	put("ToolBarSeparator.width",20);
	bar.addSeparator();
	assertEquals(new Dimension(20,15),bar.getComponentAtIndex(1).getPreferredSize());
    }

    @Test
    public void toolTipSizeAndPainting()
    {
	JToolTip tip=new JToolTip();
	Insets i=tip.getInsets();
	FontMetrics fm=tip.getFontMetrics(tip.getFont());
	// An empty tip wants only its insets plus one line of height, and no text width.
	assertEquals(new Dimension(i.left+i.right,i.top+i.bottom+fm.getHeight()),tip.getPreferredSize());
	tip.setTipText("Tip");
	Dimension size=new Dimension(i.left+i.right+fm.stringWidth("Tip"),i.top+i.bottom+fm.getHeight());
	assertEquals(size,tip.getPreferredSize());

	tip.setSize(size);
	BufferedImage image=update(tip);
	// Counts pixels of exactly the foreground colour, so at least one pixel shows that the text
	// was painted.
	int text=0;
	for(int x=0;x<size.width;x++)
	    for(int y=0;y<size.height;y++)
		if(image.getRGB(x,y)==tip.getForeground().getRGB()) text++;
	assertTrue(text>0);
    }

    @Test
    public void toolTipShadowFlagsInAHeavyweightPopup() throws Exception
    {
	JToolTip tip=new JToolTip();
	tip.setOpaque(false);
	// When the tip itself is the popup content, it is flagged TRUE.
	assertEquals(Boolean.TRUE,shadowFlag(tip,tip));
	JPanel panel=new JPanel();
	panel.add(tip);
	// Inside a panel the tip is flagged FALSE, and the panel is marked FALSE and ends up not
	// opaque.
	assertEquals(Boolean.FALSE,shadowFlag(panel,tip));
	assertEquals(Boolean.FALSE,panel.getClientProperty("SLAF_OPAQUE_PANEL"));
	assertFalse(panel.isOpaque());
    }

    /**
     * Shows _contents in a heavyweight popup whose root pane is not opaque, changes the tip twice
     * and reads SLAF_NO_SHADOW.
     */
    private static Object shadowFlag(JComponent _contents, JToolTip _tip) throws Exception
    {
	Object[] flag={null};
	SwingUtilities.invokeAndWait(() ->
	{
	    // A null owner places the popup at screen point (0,0).
	    Popup popup=PopupFactory.getSharedInstance().getPopup(null,_contents,0,0);
	    popup.show();
	    // The root pane is made non-opaque after show, and the flag is read only after the tip
	    // text has changed twice.
	    SwingUtilities.getRootPane(_contents).setOpaque(false);
	    _tip.setTipText("a");
	    _tip.setTipText("b");
	    flag[0]=_tip.getClientProperty("SLAF_NO_SHADOW");
	    popup.hide();
	});
	return flag[0];
    }

    @Test
    public void treeCellRendererIconsColoursBordersAndOpacity()
    {
	Icon leaf=square(Color.green), open=square(Color.white), closed=square(Color.black);
	put("Tree.leafIcon",leaf);
	put("Tree.openIcon",open);
	put("Tree.closedIcon",closed);
	Border selectedBorder=new LineBorder(Color.red), cellBorder=new LineBorder(Color.blue);
	put("TreeCell.selectedBorder",selectedBorder);
	put("Tree.cellBorder",cellBorder);
	JTree tree=new JTree();
	SlafTreeCellRenderer r=new SlafTreeCellRenderer();

	// The arguments are tree, value, selected, expanded, leaf, row and hasFocus. A leaf gets the
	// leaf icon, an expanded inner node the open icon, and a collapsed one the closed icon.
	assertSame(leaf,((JLabel)r.getTreeCellRendererComponent(tree,"a",false,true,true,0,false)).getIcon());
	assertSame(open,((JLabel)r.getTreeCellRendererComponent(tree,"a",false,true,false,0,false)).getIcon());
	assertSame(closed,((JLabel)r.getTreeCellRendererComponent(tree,"a",false,false,false,0,false)).getIcon());
	assertEquals(UIManager.getColor("Tree.background"),r.getBackground());
	assertEquals(UIManager.getColor("Tree.foreground"),r.getForeground());
	assertSame(cellBorder,r.getBorder());
	// An unselected cell is not opaque by default, so the tree's own background shows through.
	assertFalse(r.isOpaque());

	r.getTreeCellRendererComponent(tree,"a",true,false,true,0,false);
	assertEquals(UIManager.getColor("Tree.selectionBackground"),r.getBackground());
	assertEquals(UIManager.getColor("Tree.selectionForeground"),r.getForeground());
	assertSame(selectedBorder,r.getBorder());
	assertTrue(r.isOpaque());

	put("Tree.focusCellSelectionBackground",Color.orange);
	// With focus as well, a selected cell takes the focus selection background.
	r.getTreeCellRendererComponent(tree,"a",true,false,true,0,true);
	assertEquals(Color.orange,r.getBackground());

	// No new render call follows, so isOpaque must read this key each time it is asked.
	put("TreeCell.selectionOpaque",false);
	assertFalse(r.isOpaque());
	// TreeCell.opaque makes an unselected cell opaque.
	put("TreeCell.opaque",true);
	r.getTreeCellRendererComponent(tree,"a",false,false,true,0,false);
	assertTrue(r.isOpaque());

	r.setLeafIcon(null);
	r.getTreeCellRendererComponent(tree,"",false,false,true,0,false);
	// With no leaf icon, an empty value is rendered as a single space.
	assertEquals(" ",r.getText());
    }
}
