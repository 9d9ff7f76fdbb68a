package lanlarex.gui;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.WindowConstants;

/**
 * Finestra modale con ID, username e password di una entry. Dopo OK i getter restituiscono il testo
 * dei campi; dopo Annulla o la chiusura, i valori con cui la finestra e' stata creata.
 */
public class EntryDialog extends JDialog {

  private static final long serialVersionUID = 1L;
  private JPanel buttonPanel = null;
  private JButton cancelButton = null;
  private JPanel fieldPanel = null;
  private String id;
  private JTextField idField = null;
  private JPanel jContentPane = null;
  private JButton okButton = null;
  private String password;
  private JTextField passwordField = null;
  private String username;
  private JTextField usernameField = null;

  /** Finestra vuota, per una nuova entry. */
  public EntryDialog() {
    this("", "", "");
  }

  public EntryDialog(String id, String username, String password) {
    super((Frame) null, true);
    this.id = id;
    this.username = username;
    this.password = password;
    initialize();
  }

  /**
   * Questo metodo inizializza buttonPanel
   * 
   * @return javax.swing.JPanel
   */
  private JPanel getButtonPanel() {
    if (buttonPanel == null) {
      buttonPanel = new JPanel();
      buttonPanel.add(getOkButton());
      buttonPanel.add(getCancelButton());
    }
    return buttonPanel;
  }

  /**
   * Questo metodo inizializza cancelButton
   * 
   * @return javax.swing.JButton
   */
  protected JButton getCancelButton() {
    if (cancelButton == null) {
      cancelButton = new JButton();
      cancelButton.setText("Annulla");
      cancelButton.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(java.awt.event.ActionEvent e) {
          dispose(); // Restano i valori iniziali
        }
      });
    }
    return cancelButton;
  }

  /**
   * Questo metodo inizializza fieldPanel: un'etichetta e un campo per riga.
   * 
   * @return javax.swing.JPanel
   */
  private JPanel getFieldPanel() {
    if (fieldPanel == null) {
      fieldPanel = new JPanel(new GridLayout(0, 2));
      fieldPanel.add(new JLabel("ID:"));
      fieldPanel.add(getIdField());
      fieldPanel.add(new JLabel("Username:"));
      fieldPanel.add(getUsernameField());
      fieldPanel.add(new JLabel("Password:"));
      fieldPanel.add(getPasswordField());
    }
    return fieldPanel;
  }

  public String getId() {
    return id;
  }

  /**
   * Questo metodo inizializza idField
   * 
   * @return javax.swing.JTextField
   */
  protected JTextField getIdField() {
    if (idField == null) {
      idField = new JTextField(id, 20);
    }
    return idField;
  }

  private JPanel getJContentPane() {
    if (jContentPane == null) {
      jContentPane = new JPanel();
      jContentPane.setLayout(new BorderLayout());
      jContentPane.add(getFieldPanel(), BorderLayout.CENTER);
      jContentPane.add(getButtonPanel(), BorderLayout.SOUTH);
    }
    return jContentPane;
  }

  /**
   * Questo metodo inizializza okButton
   * 
   * @return javax.swing.JButton
   */
  protected JButton getOkButton() {
    if (okButton == null) {
      okButton = new JButton();
      okButton.setText("OK");
      okButton.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(java.awt.event.ActionEvent e) {
          id = getIdField().getText();
          username = getUsernameField().getText();
          password = getPasswordField().getText();
          dispose();
        }
      });
    }
    return okButton;
  }

  public String getPassword() {
    return password;
  }

  /**
   * Questo metodo inizializza passwordField
   * 
   * @return javax.swing.JTextField
   */
  protected JTextField getPasswordField() {
    if (passwordField == null) {
      passwordField = new JTextField(password, 20);
    }
    return passwordField;
  }

  public String getUsername() {
    return username;
  }

  /**
   * Questo metodo inizializza usernameField
   * 
   * @return javax.swing.JTextField
   */
  protected JTextField getUsernameField() {
    if (usernameField == null) {
      usernameField = new JTextField(username, 20);
    }
    return usernameField;
  }

  /** Questo metodo organizza i componenti di questa finestra */
  private void initialize() {
    setTitle("Entry del lanlarex");
    setContentPane(getJContentPane());
    getRootPane().setDefaultButton(getOkButton()); // Invio equivale a OK
    setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
    pack();
    setLocationRelativeTo(null);
  }

}
