package lanlarex.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;

import lanlarex.IController;

/**
 * Questa è la finestra principale e contiene il menu, la barra degli strumenti, la lista degli ID nel lanlarex e
 * la barra di stato.
 *
 */
public class LanlarexFrame extends JFrame {

  private static final long serialVersionUID = 1L;
  private JMenuItem aboutMenuItem = null;
  private JButton addButton;
  private JMenuItem addMenuItem = null;
  private IController controller;
  private JMenu entryMenu = null;
  private JMenuItem exitMenuItem = null;
  private JMenuItem exportMenuItem = null;
  private JMenu infoMenu = null;
  private JPanel jContentPane = null;
  private JMenuBar jJMenuBar = null;
  private JLabel jLabel = null;
  private JMenuItem listMenuItem = null;
  private JList listViewer = null;
  private JMenuItem modifyMenuItem = null;
  private JMenuItem openMenuItem = null;
  private JMenuItem passwordMenuItem = null;
  private JMenu lanlarexMenu = null;
  private JButton removeButton;
  private JMenuItem removeMenuItem = null;
  private JButton saveButton;
  private JMenuItem saveMenuItem = null;
  private JButton showButton;
  private JMenuItem showMenuItem = null;
  private JTextField statusBar = null;
  private JToolBar toolBar;
  private JButton modifyButton;
  private JButton openButton;

  /**
   * Both arguments must be non-null. Every action calls the controller, and initialize() adds the
   * list to the content pane and attaches a mouse listener to it.
   */
  public LanlarexFrame(IController controller, JList listViewer) {
    this.controller = controller;
    this.listViewer = listViewer;
    initialize();
  }

  /**
   * The controller's boolean only picks the status message. False covers every case not reported
   * as added, so a cancelled add and a failed add show the same text.
   */
  private void addEntry() {
    if (controller.addEntry()) // Entry aggiunta
      getStatusBar().setText("Entry aggiunta correttamente.");
    else
      getStatusBar().setText("Entry non aggiunta.");
  }

  /**
   * Each getter builds its component on the first call and returns the same instance afterwards.
   * initialize() makes the first call for all of them through the menu bar and the content pane.
   */
  private JMenuItem getAboutMenuItem() {
    if (aboutMenuItem == null) {
      aboutMenuItem = new JMenuItem();
      aboutMenuItem.setText("Informazioni");
      // The leading slash makes the path absolute from the classpath root. Every icon in this
      // frame is looked up under /data.
      aboutMenuItem.setIcon(new ImageIcon(getClass()
          .getResource("/data/info.png")));
      aboutMenuItem.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(java.awt.event.ActionEvent e) {
          showAboutPanel();
        }
      });
    }
    return aboutMenuItem;
  }

  /**
   * Questo metodo inizializza addButton
   * 
   * @return javax.swing.JButton
   */
  private JButton getAddButton() {
    if (addButton == null) {
      addButton = new JButton();
      // The toolbar button and the Add menu item are separate components with their own listeners.
      // Both route to addEntry(), so they always behave alike.
      addButton.setIcon(new ImageIcon(getClass().getResource("/data/add.png")));
      addButton.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(java.awt.event.ActionEvent e) {
          addEntry();
        }
      });
    }
    return addButton;
  }

  /**
   * Questo metodo inizializza addMenuItem
   * 
   * @return javax.swing.JMenuItem
   */
  private JMenuItem getAddMenuItem() {
    if (addMenuItem == null) {
      addMenuItem = new JMenuItem();
      addMenuItem.setText("Aggiungi una coppia username/password");
      addMenuItem.setIcon(new ImageIcon(getClass().getResource("/data/add.png")));
      addMenuItem.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(java.awt.event.ActionEvent e) {
          addEntry();
        }
      });
    }
    return addMenuItem;
  }

  /**
   * Questo metodo inizializza entryMenu
   * 
   * @return javax.swing.JMenu
   */
  private JMenu getEntryMenu() {
    if (entryMenu == null) {
      entryMenu = new JMenu();
      entryMenu.setText("Entry");
      entryMenu.add(getAddMenuItem());
      entryMenu.add(getRemoveMenuItem());
      entryMenu.add(getShowMenuItem());
      entryMenu.add(getModifyMenuItem());
      entryMenu.add(getListMenuItem());
    }
    return entryMenu;
  }

  /**
   * Questo metodo inizializza exitMenuItem
   * 
   * @return javax.swing.JMenuItem
   */
  private JMenuItem getExitMenuItem() {
    if (exitMenuItem == null) {
      exitMenuItem = new JMenuItem();
      exitMenuItem.setText("Esci dal programma");
      exitMenuItem.setIcon(new ImageIcon(getClass()
          .getResource("/data/exit.png")));
      exitMenuItem.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(java.awt.event.ActionEvent e) {
          // Same call as closing the window, so both ways out share one path.
          controller.exit();
        }
      });
    }
    return exitMenuItem;
  }

  private JMenuItem getExportMenuItem() {
    if (exportMenuItem == null) {
      exportMenuItem = new JMenuItem();
      exportMenuItem.setText("Esporta il lanlarex su un file di testo");
      exportMenuItem.setIcon(new ImageIcon(getClass().getResource(
          "/data/export.png")));
      exportMenuItem.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(java.awt.event.ActionEvent e) {
          // As with the other actions, false gives one message whether the export was cancelled or
          // failed.
          if (controller.export2TextFile()) // Lanlarex esportato
            getStatusBar().setText("Lanlarex esportato correttamente.");
          else
            getStatusBar().setText("Lanlarex non esportato.");
        }
      });
    }
    return exportMenuItem;
  }

  /**
   * Questo metodo inizializza infoMenu
   * 
   * @return javax.swing.JMenu
   */
  private JMenu getInfoMenu() {
    if (infoMenu == null) {
      infoMenu = new JMenu();
      infoMenu.setText("?");
      infoMenu.add(getAboutMenuItem());
    }
    return infoMenu;
  }

  private JPanel getJContentPane() {
    if (jContentPane == null) {
      jContentPane = new JPanel();
      jContentPane.setLayout(new BorderLayout());
      // Status bar at the bottom and label at the top. Each gets its preferred height and the full
      // frame width.
      jContentPane.add(getStatusBar(), BorderLayout.SOUTH); // Barra di stato
      jContentPane.add(getJLabel(), BorderLayout.NORTH);
      jContentPane.add(getToolBar(), BorderLayout.EAST); // Barra degli strumenti
      // The list takes the CENTER slot, so it gets all the space left by the label, the status bar
      // and the toolbar.
      jContentPane.add(getListViewer(), BorderLayout.CENTER);
    }
    return jContentPane;
  }

  /**
   * Questo metodo inizializza jJMenuBar
   * 
   * @return javax.swing.JMenuBar
   */
  private JMenuBar getJJMenuBar() {
    if (jJMenuBar == null) {
      jJMenuBar = new JMenuBar();
      // Menus appear left to right in this order: Lanlarex, Entry, then the "?" menu.
      jJMenuBar.add(getLanlarexMenu());
      jJMenuBar.add(getEntryMenu());
      jJMenuBar.add(getInfoMenu());
    }
    return jJMenuBar;
  }

  /**
   * Questo metodo inizializza jLabel
   * 
   * @return javax.swing.JLabel
   */
  private JLabel getJLabel() {
    if (jLabel == null) {
      jLabel = new JLabel();
      jLabel.setText("Lista degli ID di tutte le entry nel lanlarex");
      jLabel.setVerticalTextPosition(SwingConstants.CENTER);
      jLabel.setHorizontalAlignment(SwingConstants.CENTER);
      jLabel.setVerticalAlignment(SwingConstants.BOTTOM);
      // In BorderLayout.NORTH only the height of 30 is used. The width is stretched to the frame's
      // width.
      jLabel.setPreferredSize(new java.awt.Dimension(280, 30));
    }
    return jLabel;
  }

  /**
   * Questo metodo inizializza listMenuItem
   * 
   * @return javax.swing.JMenuItem
   */
  private JMenuItem getListMenuItem() {
    if (listMenuItem == null) {
      listMenuItem = new JMenuItem();
      listMenuItem.setText("Mostra gli ID di tutte le coppie username/password");
      listMenuItem.setIcon(new ImageIcon(getClass().getResource("/data/refresh.png")));
      listMenuItem.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(java.awt.event.ActionEvent e) {
          // This only reloads the list. It writes no status bar message and has no toolbar button.
          controller.printEntryList(); // Ricarico la lista delle entry
        }
      });
    }
    return listMenuItem;
  }

  /**
   * Questo metodo restituisce listViewer
   * 
   * @return javax.swing.JList
   */
  private JList getListViewer() {
    // Unlike the other getters this one never creates anything. It returns the list given to the
    // constructor.
    return listViewer;
  }

  /**
   * Questo metodo inizializza modifyButton
   * 
   * @return javax.swing.JButton
   */
  private JButton getModifyButton() {
    if (modifyButton == null) {
      modifyButton = new JButton();
      modifyButton.setIcon(new ImageIcon(getClass().getResource(
          "/data/modify.png")));
      modifyButton.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(java.awt.event.ActionEvent e) {
          modifyEntry();
        }
      });
    }
    return modifyButton;
  }

  /**
   * Questo metodo inizializza modifyMenuItem
   * 
   * @return javax.swing.JMenuItem
   */
  private JMenuItem getModifyMenuItem() {
    if (modifyMenuItem == null) {
      modifyMenuItem = new JMenuItem();
      modifyMenuItem
          .setText("Modifica username e password della riga selezionata");
      // VK_UNDEFINED leaves this item without a mnemonic.
      modifyMenuItem.setMnemonic(java.awt.event.KeyEvent.VK_UNDEFINED);
      modifyMenuItem.setIcon(new ImageIcon(getClass().getResource(
          "/data/modify.png")));
      modifyMenuItem.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(java.awt.event.ActionEvent e) {
          modifyEntry();
        }
      });
    }
    return modifyMenuItem;
  }

  /**
   * Questo metodo inizializza openButton
   * 
   * @return javax.swing.JButton
   */
  private JButton getOpenButton() {
    if (openButton == null) {
      openButton = new JButton();
      openButton.setIcon(new ImageIcon(getClass().getResource("/data/open.png")));
      openButton.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(java.awt.event.ActionEvent e) {
          openList();
        }
      });
    }
    return openButton;
  }

  /**
   * Questo metodo inizializza openMenuItem
   * 
   * @return javax.swing.JMenuItem
   */
  private JMenuItem getOpenMenuItem() {
    if (openMenuItem == null) {
      openMenuItem = new JMenuItem();
      openMenuItem.setText("Carica il lanlarex da disco");
      // The trailing true makes the shortcut fire on key release rather than key press. The Save,
      // Remove and Show accelerators use the same flag.
      openMenuItem.setAccelerator(KeyStroke.getKeyStroke(
          java.awt.event.KeyEvent.VK_O, InputEvent.CTRL_MASK, true));
      openMenuItem.setIcon(new ImageIcon(getClass().getResource("/data/open.png")));
      openMenuItem.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(java.awt.event.ActionEvent e) {
          openList();
        }
      });
    }
    return openMenuItem;
  }

  /**
   * Questo metodo inizializza passwordMenuItem
   * 
   * @return javax.swing.JMenuItem
   */
  private JMenuItem getPasswordMenuItem() {
    if (passwordMenuItem == null) {
      passwordMenuItem = new JMenuItem();
      passwordMenuItem.setText("Cambia la password del lanlarex");
      passwordMenuItem.setIcon(new ImageIcon(getClass().getResource(
          "/data/password.png")));
      passwordMenuItem.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(java.awt.event.ActionEvent e) {
          // Unlike the other actions, the result of this call is not shown in the status bar.
          controller.setFirstPassword();
        }
      });
    }
    return passwordMenuItem;
  }

  /**
   * Questo metodo inizializza lanlarexMenu
   * 
   * @return javax.swing.JMenu
   */
  private JMenu getLanlarexMenu() {
    if (lanlarexMenu == null) {
      lanlarexMenu = new JMenu();
      lanlarexMenu.setText("Lanlarex");
      lanlarexMenu.add(getOpenMenuItem()); // Carica lista
      lanlarexMenu.add(getSaveMenuItem()); // Salva lista
      lanlarexMenu.add(getExportMenuItem());
      lanlarexMenu.add(getPasswordMenuItem());
      // The separator keeps Exit apart from the keychain file actions.
      lanlarexMenu.add(new JSeparator()); // Separatore
      lanlarexMenu.add(getExitMenuItem()); // Esci dal programma
    }
    return lanlarexMenu;
  }

  /**
   * Questo metodo inizializza removeButton
   * 
   * @return javax.swing.JButton
   */
  private JButton getRemoveButton() {
    if (removeButton == null) {
      removeButton = new JButton();
      removeButton.setIcon(new ImageIcon(getClass().getResource(
          "/data/remove.png")));
      removeButton.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(java.awt.event.ActionEvent e) {
          removeEntry();
        }
      });
    }
    return removeButton;
  }

  /**
   * Questo metodo inizializza removeMenuItem
   * 
   * @return javax.swing.JMenuItem
   */
  private JMenuItem getRemoveMenuItem() {
    if (removeMenuItem == null) {
      removeMenuItem = new JMenuItem();
      removeMenuItem.setText("Elimina la riga selezionata");
      // The shortcut needs Ctrl held with Delete. Plain Delete is not bound by this frame.
      removeMenuItem.setAccelerator(KeyStroke.getKeyStroke(
          java.awt.event.KeyEvent.VK_DELETE, InputEvent.CTRL_MASK, true));
      removeMenuItem.setIcon(new ImageIcon(getClass().getResource("/data/remove.png")));
      removeMenuItem.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(java.awt.event.ActionEvent e) {
          removeEntry();
        }
      });
    }
    return removeMenuItem;
  }

  /**
   * Questo metodo inizializza saveButton
   * 
   * @return javax.swing.JButton
   */
  private JButton getSaveButton() {
    if (saveButton == null) {
      saveButton = new JButton();
      saveButton.setIcon(new ImageIcon(getClass().getResource("/data/save.png")));
      saveButton.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(java.awt.event.ActionEvent e) {
          saveList();
        }
      });
    }
    return saveButton;
  }

  /**
   * Questo metodo inizializza saveMenuItem
   * 
   * @return javax.swing.JMenuItem
   */
  private JMenuItem getSaveMenuItem() {
    if (saveMenuItem == null) {
      saveMenuItem = new JMenuItem();
      saveMenuItem.setText("Salva il lanlarex su disco");
      saveMenuItem.setAccelerator(KeyStroke.getKeyStroke(
          java.awt.event.KeyEvent.VK_S, InputEvent.CTRL_MASK, true));
      saveMenuItem.setIcon(new ImageIcon(getClass().getResource("/data/save.png")));
      saveMenuItem.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(java.awt.event.ActionEvent e) {
          saveList();
        }
      });
    }
    return saveMenuItem;
  }

  /**
   * Questo metodo inizializza showButton
   * 
   * @return javax.swing.JButton
   */
  private JButton getShowButton() {
    if (showButton == null) {
      showButton = new JButton();
      showButton.setIcon(new ImageIcon(getClass().getResource("/data/view.png")));
      showButton.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(java.awt.event.ActionEvent e) {
          showEntry();
        }
      });
    }
    return showButton;
  }

  /**
   * Questo metodo inizializza showMenuItem
   * 
   * @return javax.swing.JMenuItem
   */
  private JMenuItem getShowMenuItem() {
    if (showMenuItem == null) {
      showMenuItem = new JMenuItem();
      showMenuItem.setText("Visualizza username e password della riga selezionata");
      // Ctrl+Enter, the Show button and a double click on the list all lead to showEntry().
      showMenuItem
          .setAccelerator(KeyStroke.getKeyStroke(
              java.awt.event.KeyEvent.VK_ENTER, InputEvent.CTRL_MASK, true));
      showMenuItem.setIcon(new ImageIcon(getClass().getResource("/data/view.png")));
      showMenuItem.setActionCommand("");
      showMenuItem.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(java.awt.event.ActionEvent e) {
          showEntry();
        }
      });
    }
    return showMenuItem;
  }

  /**
   * Questo metodo inizializza statusBar
   * 
   * @return javax.swing.JTextField
   */
  private JTextField getStatusBar() {
    if (statusBar == null) {
      statusBar = new JTextField();
      // The field is not editable but stays enabled. Its text is then drawn in the normal
      // foreground colour instead of greyed out, and can still be selected.
      statusBar.setEditable(false);
      statusBar.setForeground(Color.black);
      statusBar.setEnabled(true);
    }
    return statusBar;
  }

  /**
   * Questo metodo inizializza toolBar
   * 
   * @return JToolBar
   */
  private JToolBar getToolBar() {
    if (toolBar == null) {
      toolBar = new JToolBar();
      // The toolbar is vertical because it sits in BorderLayout.EAST. Its buttons repeat menu
      // actions, but export, password and list have no button.
      toolBar.setOrientation(SwingConstants.VERTICAL);
      toolBar.add(getOpenButton());
      toolBar.add(getSaveButton());
      toolBar.addSeparator();
      toolBar.add(getAddButton());
      toolBar.add(getRemoveButton());
      toolBar.add(getShowButton());
      toolBar.add(getModifyButton());
    }
    return toolBar;
  }

  /** Questo metodo organizza i componenti di questa finestra */
  private void initialize() {
    setJMenuBar(getJJMenuBar());
    setContentPane(getJContentPane());
    setTitle("Lanlarex 1.3 beta"); // Titolo della finestra
    setSize(640, 480);
    // Centering uses the frame's current size, so this must stay after setSize(). Called earlier,
    // the frame would be placed as if it had no size, with its corner at the screen centre.
    setLocationRelativeTo(null); // Finestra centrata
    Image icon = Toolkit.getDefaultToolkit().getImage(
        getClass().getResource("/data/app.png")); // Icona per la finestra
    setIconImage(icon);
    // Aggiunge un listener per gestire la chiusura della finestra
    setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
    addWindowListener(new WindowAdapter() {
      // The window close button and the exit menu item both end in controller.exit(). The frame
      // itself does nothing on close, so Annulla in exit() leaves the window open.
      @Override
      public void windowClosing(WindowEvent e) {
        controller.exit(); // Esci dal programma
      }
    });
    // Aggiunge un listener per gestire il doppio click del mouse sulla lista
    listViewer.addMouseListener(new MouseAdapter() {
      // Only a click count of exactly 2 opens the entry, so a triple click does not call
      // showEntry() again. The selection is not checked here, so a double click with nothing
      // selected still reaches the controller.
      @Override
      public void mouseClicked(MouseEvent e) {
        // Se l'utente ha fatto doppio click sulla lista mostro la entry
        if (e.getClickCount() == 2)
          showEntry();
      }
    });
  }

  /** Questo metodo notifica al Controller che è stata fatta una richiesta di modifica di una entry */
  private void modifyEntry() {
    // The frame keeps no selection state; the controller decides which entry is modified.
    if (controller.modificaEntry()) // Richiesta di modifica della entry accolta
      getStatusBar().setText("Modifica avvenuta correttamente."); // Modifica eseguita
    else
      getStatusBar().setText("Modifica non avvenuta.");
  }

  /** Questo metodo notifica al Controller che è stata fatta una richiesta di apertura di un lanlarex */
  private void openList() {
    // On false the status bar only says the keychain was not loaded. Nothing else in the frame
    // changes here.
    if (controller.loadLanlarex()) // Lanlarex caricato
      getStatusBar().setText("Lanlarex caricato correttamente.");
    else
      getStatusBar().setText("Lanlarex non caricato.");
  }

  /** Questo metodo notifica al Controller che è stata fatta una richiesta di cancellazione di una entry */
  private void removeEntry() {
    // The controller decides which entry is removed. This method only reports the outcome.
    if (controller.removeEntry()) // Rimozione riuscita
      getStatusBar().setText("Rimozione della entry completata.");
    else
      getStatusBar().setText("Entry non rimossa.");
  }

  /** Questo metodo notifica al Controller che è stata fatta una richiesta di salvataggio del lanlarex su disco */
  private void saveList() {
    // Shared by the Save button, the menu item and Ctrl+S.
    if (controller.saveLanlarex()) // Lanlarex salvato
      getStatusBar().setText("Lanlarex salvato correttamente.");
    else
      getStatusBar().setText("Lanlarex non salvato.");
  }

  /** Questo metodo mostra una piccola finestra "A proposito di..." */
  private void showAboutPanel() {
    // A null parent centres the dialog on the screen rather than on this frame.
    JOptionPane.showMessageDialog(null,
        "Lanlarex 1.3 beta\nMario Esempio 2009\nhttp://www.lanlarex.example",
        "Informazioni", JOptionPane.INFORMATION_MESSAGE, new ImageIcon(getClass()
            .getResource("/data/info.png")));
  }

  /** Questo metodo notifica al Controller che è stata fatta una richiesta di visualizzazione di una entry */
  private void showEntry() {
    // A false result covers both no selection and no matching entry, since only the boolean is
    // seen here.
    if (controller.searchEntry()) // Entry trovata
      getStatusBar().setText("Entry trovata.");
    else
      getStatusBar().setText("Entry non trovata.");
  }

}
