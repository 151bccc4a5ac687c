package cn.selnevik.view.PasswordView;

/**
 * What GridPasswordView accepts.
 */
public enum PasswordType {
    NUMBER
}
