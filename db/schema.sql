create table if not exists funcionarios (
    id serial primary key,
    nome text,
    funcao text,
    endereco text,
    telefone text
);
