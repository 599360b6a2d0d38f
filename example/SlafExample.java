/*
 * Builds a small demo window under the Slaf look and feel, with a tool bar of toggle buttons and a
 * tree. main only queues show onto the event dispatch thread. show installs the look and feel
 * first, then creates the components, so each one picks up a Slaf or Basic delegate. square makes
 * the code-painted icons used by one of the buttons.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.tree.DefaultMutableTreeNode;

import com.welroro.slaf.SlafLookAndFeel;
import com.welroro.slaf.SlafTreeCellRenderer;

/**
 * Shows one frame painted by Slaf: a floatable tool bar of toggle buttons and a tree.
 */
public class SlafExample
{
    public static void main(String[] _args)
    {
	// Swing components are meant to be built on the event dispatch thread, so show runs there and
	// not on the main thread.
	SwingUtilities.invokeLater(SlafExample::show);
    }

    static void show()
    {
	try
	{
	    // This must come before any component is created, because a component picks its delegate
	    // from the current look and feel when it is constructed.
	    UIManager.setLookAndFeel(new SlafLookAndFeel());
	}
	catch(Exception e)
	{
	    // setLookAndFeel throws a checked exception, which is wrapped here so that a failed
	    // install stops the demo instead of running it under the wrong look.
	    throw new RuntimeException(e);
	}
	JToolBar bar=new JToolBar();
	JToggleButton text=new JToggleButton("Bold");
	text.setToolTipText("Bold text");
	bar.add(text);
	JToggleButton icon=new JToggleButton(square(Color.blue));
	icon.setSelectedIcon(square(Color.red));
	bar.add(icon);
	bar.add(new JToggleButton("<html><i>Italic</i></html>"));
	bar.addSeparator();
	JToggleButton disabled=new JToggleButton("Disabled");
	disabled.setEnabled(false);
	bar.add(disabled);

	DefaultMutableTreeNode root=new DefaultMutableTreeNode("Slaf");
	DefaultMutableTreeNode parts=new DefaultMutableTreeNode("Parts");
	parts.add(new DefaultMutableTreeNode("Tool bar"));
	parts.add(new DefaultMutableTreeNode("Tree"));
	root.add(parts);
	root.add(new DefaultMutableTreeNode("Keys"));
	JTree tree=new JTree(root);
	// The look and feel's class defaults name no tree renderer, so the Slaf renderer is set here
	// by hand.
	tree.setCellRenderer(new SlafTreeCellRenderer());

	JFrame frame=new JFrame("Slaf");
	frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	frame.add(bar,BorderLayout.NORTH);
	frame.add(new JScrollPane(tree),BorderLayout.CENTER);
	frame.setSize(400,300);
	frame.setVisible(true);
    }

    /** A 12x12 square painted in code. */
    static Icon square(Color _color)
    {
	// TYPE_INT_ARGB keeps an alpha channel, so pixels left unpainted would stay transparent.
	BufferedImage image=new BufferedImage(12,12,BufferedImage.TYPE_INT_ARGB);
	Graphics g=image.getGraphics();
	g.setColor(_color);
	g.fillRect(0,0,12,12);
	// Frees the image's graphics context once the square is filled.
	g.dispose();
	return new ImageIcon(image);
    }
}
