package lanlarex.gui;

import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Finestra modale con ID, username e password di una entry. Dopo OK i getter restituiscono il testo
 * dei campi; dopo Annulla o la chiusura, i valori con cui la finestra e' stata creata.
 */
public class EntryDialog extends OkCancelDialog {

  private static final long serialVersionUID = 1L;
  private JPanel fieldPanel = null;
  private String id;
  private JTextField idField = null;
  private String password;
  private JTextField passwordField = null;
  private String username;
  private JTextField usernameField = null;

  /** Finestra vuota, per una nuova entry. */
  public EntryDialog() {
    this("", "", "");
  }

  public EntryDialog(String id, String username, String password) {
    super();
    this.id = id;
    this.username = username;
    this.password = password;
    initialize("Entry del lanlarex");
  }

  /** Chiude la finestra tenendo il testo dei campi. */
  protected void confirm() {
    id = getIdField().getText();
    username = getUsernameField().getText();
    password = getPasswordField().getText();
    dispose();
  }

  /**
   * Questo metodo inizializza fieldPanel: un'etichetta e un campo per riga.
   * 
   * @return javax.swing.JPanel
   */
  protected JPanel getFieldPanel() {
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

}
