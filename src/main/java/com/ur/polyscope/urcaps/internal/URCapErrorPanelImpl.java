/*
 * Shows a URCap error as a Swing panel of four stacked rows: a header with a warning icon, contact
 * text, a read-only HTML pane with bundle metadata, and a read-only HTML pane for the stack trace.
 * The constructor builds and lays out every row. setMetadataFromClass fills the metadata pane from
 * the OSGi bundle that loaded a class. setStackTrace fills the last pane and reveals it, since it
 * starts hidden.
 */
package com.ur.polyscope.urcaps.internal;

import com.ur.polyscope.urcaps.BundleUtils;
import com.ur.polyscope.urcaps.TextResource;
import com.ur.polyscope.urcaps.URCapErrorPanel;
import com.ur.polyscope.urcaps.internal.resources.ImageResource;
import com.ur.util.swing.HTML;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.EnumSet;

import javax.inject.Inject;
import javax.swing.BorderFactory;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

import org.osgi.framework.Bundle;
import org.osgi.framework.FrameworkUtil;

public class URCapErrorPanelImpl extends URCapErrorPanel {

    private final JEditorPane metaInfo;
    private final JEditorPane stackTrace;
    private final JScrollPane stackTraceScrollPane;
    private final BundleUtils bundleUtils;

    @Inject
    public URCapErrorPanelImpl(TextResource textResource, BundleUtils bundleUtils) {

        setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();

        // In this one-column grid each row fills its cell, takes all extra width and by default no
        // extra height, so the header and contact keep their preferred heights.
        c.fill = GridBagConstraints.BOTH;
        c.insets = new Insets(5, 2, 5, 2);
        c.weightx = 1.0;
        c.weighty = 0.0;

        this.bundleUtils = bundleUtils;

        // Header

        JLabel header = new JLabel(HTML.html(textResource.urcapErrorheader()), ImageResource.warningBigger(), SwingConstants.LEFT);
        header.setBorder(new EmptyBorder(10, 10, 0, 0));

        // Contact section

        JLabel contact = new JLabel(HTML.html(textResource.urcapErrorcontact()));
        contact.setBorder(new EmptyBorder(10, 10, 0, 0));

        // Metadata section

        metaInfo = new JEditorPane("text/html", "");
        metaInfo.setEditable(false);

        JScrollPane metaInfoScrollPane = new JScrollPane(metaInfo);
        metaInfoScrollPane.setBorder(BorderFactory.createCompoundBorder(new EmptyBorder(10, 10, 10, 10),
                new LineBorder(Color.black, 1)));

        // Stacktrace section

        stackTrace = new JEditorPane("text/html", "");
        stackTrace.setEditable(false);

        stackTraceScrollPane = new JScrollPane(stackTrace);

        stackTraceScrollPane.setBorder(BorderFactory.createCompoundBorder(new EmptyBorder(10, 10, 10, 10),
                new LineBorder(Color.black, 1)));
        stackTraceScrollPane.setVisible(false);

        // Layout all together

        c.gridx = 0;

        c.gridy = 0;
        add(header, c);

        c.gridy = 1;
        add(contact, c);

        c.gridy = 2;
        // Extra height is split 0.3 to 1.0 between the two panes, so 130 spare pixels give the
        // metadata pane about 30 and the stack trace about 100. While the stack trace is hidden,
        // GridBagLayout skips it and the metadata pane gets the extra height.
        c.weighty = 0.3;
        add(metaInfoScrollPane, c);

        c.gridy = 3;
        c.weighty = 1.0;
        add(stackTraceScrollPane, c);
    }

    /**
     * Leaves the pane unchanged when the class is null or FrameworkUtil finds no bundle for it.
     * Otherwise it replaces the text with BundleUtils HTML covering the name, version, developer
     * and contact info.
     */
    public void setMetadataFromClass(Class clazz) {
        if (clazz != null) {
            Bundle bundle = FrameworkUtil.getBundle(clazz);
            if (bundle != null) {
                EnumSet<BundleUtils.BundleMetaField> metaFields =
                        EnumSet.of(BundleUtils.BundleMetaField.NAME, BundleUtils.BundleMetaField.VERSION,
                                BundleUtils.BundleMetaField.DEVELOPER, BundleUtils.BundleMetaField.CONTACT_INFO);

                metaInfo.setText(bundleUtils.buildMetaInfo(bundle, metaFields));
            }
        }
    }

    @Override
    public void setStackTrace(String stackTrace) {
        // The pane was created as text/html, so the string is rendered as HTML.
        this.stackTrace.setText(stackTrace);
        stackTraceScrollPane.setVisible(true);
    }
}
